// Stand-in for Mojang's Vector3f: the Y axis, and a turn about it as a matrix.
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122225_ = new Vector3f();
    public float[] m_122240_(float degrees) {
        float cos = (float) Math.cos(Math.toRadians(degrees)), sin = (float) Math.sin(Math.toRadians(degrees));
        return new float[] {cos, 0, sin, 0, 0, 1, 0, 0, -sin, 0, cos, 0, 0, 0, 0, 1};
    }
}
