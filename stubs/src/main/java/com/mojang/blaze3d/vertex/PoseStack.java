// Stand-in for Mojang's PoseStack.
package com.mojang.blaze3d.vertex;

import com.mojang.math.*;
import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<Pose> poses = new ArrayDeque<>();
    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }
    /**
     * Pushing copies only the position matrix; Minecraft's also copies the normal matrix.
     */
    public void m_85836_() { poses.push(new Pose(m_85850_().m_85861_().copy(), new Matrix3f())); }
    public void m_85849_() { poses.pop(); }
    public void m_85837_(double x, double y, double z) { m_85850_().m_85861_().multiply(1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1); }
    public void m_85841_(float x, float y, float z) { m_85850_().m_85861_().multiply(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1); }
    public void m_85845_(float[] rotation) { m_85850_().m_85861_().multiply(rotation); }
    public Pose m_85850_() { return poses.peek(); }
    public record Pose(Matrix4f m_85861_, Matrix3f m_85864_) {}
}
