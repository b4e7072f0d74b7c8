// Stand-in for Mojang's VertexConsumer: prints where each vertex lands, and nothing else.
package com.mojang.blaze3d.vertex;

import com.mojang.math.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class VertexConsumer {
    private final ResourceLocation texture;
    private Vec3 position;

    public VertexConsumer(ResourceLocation texture) { this.texture = texture; }

    public VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { position = pose.transform(x, y, z); return this; }

    /**
     * Colour, UV, overlay, light and normal are dropped here; Minecraft stores each per vertex.
     */
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    public VertexConsumer m_7421_(float u, float v) { return this; }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) { return this; }
    public void m_5752_() { System.out.println("draws a vertex of " + texture + " at " + position); }
}
