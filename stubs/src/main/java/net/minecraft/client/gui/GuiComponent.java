// Stand-in for Minecraft's GuiComponent.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {
    /**
     * Prints where Minecraft would blit; u, v, texture size unused.
     */
    public static void m_93143_(PoseStack poseStack, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        System.out.println("gui draws " + RenderSystem.texture + " at " + x + " " + y + ", " + width + "x" + height);
    }

    public static void m_93208_(PoseStack poseStack, Font font, String text, int centreX, int y, int colour) {
        System.out.println("gui writes \"" + text + "\" centred at " + centreX + " " + y);
    }
}
