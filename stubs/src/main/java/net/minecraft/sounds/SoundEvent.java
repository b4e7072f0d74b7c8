// Stand-in for Minecraft's SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
    /**
     * Drops the range, which Minecraft's SoundEvent keeps.
     */
    public SoundEvent(ResourceLocation location, float range) { this(location); }
    public String toString() { return location.toString(); }
}
