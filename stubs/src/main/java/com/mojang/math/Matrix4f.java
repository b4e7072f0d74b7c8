// Stand-in for Mojang's Matrix4f.
package com.mojang.math;

import net.minecraft.world.phys.Vec3;

public class Matrix4f {
    private float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4f copy() {
        Matrix4f copy = new Matrix4f();
        copy.m = m.clone();
        return copy;
    }

    /**
     * Row-major float array here, where Mojang's multiply takes a Matrix4f.
     */
    public void multiply(float... other) {
        float[] result = new float[16];
        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 4; k++) result[i] += m[i / 4 * 4 + k] * other[k * 4 + i % 4];
        }
        m = result;
    }

    public Vec3 transform(float x, float y, float z) {
        return new Vec3(m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]);
    }
}
