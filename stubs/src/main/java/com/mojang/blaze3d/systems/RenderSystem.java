// Stand-in for Mojang's RenderSystem: a texture binds only if its file is on the class path.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation texture;

    public static void m_157456_(int unit, ResourceLocation location) {
        if (RenderSystem.class.getResource("/assets/" + location.namespace() + "/" + location.path()) == null) {
            throw new IllegalStateException("missing texture " + location);
        }
        texture = location;
    }
}
