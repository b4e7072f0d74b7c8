/*
 * Shows a centered image with a caption for a fixed time after a command fires. triggerFromCommand
 * sets a shared flag and a 200-tick countdown, onClientTick counts it down and clears the flag at
 * zero, and onRenderGui draws only while the flag is set. The handlers are instance methods, so an
 * instance must be registered on the event bus for the countdown and the drawing to run.
 */
package com.example.examplemod;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Overlay en pantalla basado en adrity.png de assets/adrity/textures/gui/.
 * - Se activa desde un comando.
 * - Siempre centrado.
 */
public class AdrityOverlay {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("adrity", "textures/gui/adrity.png");

    // Duración en ticks (10 s)
    private static final int DISPLAY_TICKS = 200;

    /**
     * Static so the static command entry point and the instance event handlers read and write the
     * same state.
     */
    private static boolean active = false;
    private static int timer = 0;

    // Activa el overlay desde un comando
    public static int triggerFromCommand(CommandSourceStack source) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns 0 and leaves the state unchanged when f_91074_ is null; a repeat trigger while
        // the image is showing restarts the countdown at 200 rather than adding to it.
        if (mc.f_91074_ == null) return 0;

        active = true;
        timer = DISPLAY_TICKS;
        return 1;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Skipping the START phase keeps the count to one decrement per tick, so 200 ticks last
        // the stated 10 s.
        if (event.phase != TickEvent.Phase.END) return;
        if (active) {
            timer--;
            if (timer <= 0) {
                active = false;
            }
        }
    }

    @SubscribeEvent
    public void onRenderGui(RenderGuiEvent.Post event) {
        if (!active) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        PoseStack poseStack = event.getPoseStack();

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        int width = 220;
        int height = 220;

        // For a 480-wide screen, x = (480 - 220) / 2 = 130; a screen narrower than 220 gives a
        // negative x, and the image overflows both edges.
        int x = (screenWidth - width) / 2;
        int y = (screenHeight - height) / 2;

        //  Activar la textura del GUI y dibujarla
        RenderSystem.m_157456_(0, TEXTURE);
        // The caption that follows is centered horizontally 8 pixels under the image, at y + 228.
        GuiComponent.m_93143_(
                poseStack,
                x, y,
                0,
                0.0F, 0.0F,
                width, height,
                width, height
        );

        // Texto
        GuiComponent.m_93208_(
                poseStack,
                mc.f_91062_,
                "Adrity",
                screenWidth / 2,
                y + height + 8,
                0xFFFFFF
        );
    }
}
