// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    /**
     * Binds the texture on creation; Minecraft binds it when drawing.
     */
    public static RenderType m_110458_(ResourceLocation texture) { RenderSystem.m_157456_(0, texture); return new RenderType(texture); }
}
