// Stand-in for Minecraft's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * A class here; Minecraft's MultiBufferSource is an interface.
 */
public class MultiBufferSource {
    public VertexConsumer m_6299_(RenderType type) { return new VertexConsumer(type.texture()); }
}
