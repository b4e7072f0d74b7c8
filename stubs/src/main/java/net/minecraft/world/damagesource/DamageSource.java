// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public record DamageSource(String msgId) {
    /**
     * Ignores the mob; Minecraft's mob damage sources keep their attacker.
     */
    public static DamageSource m_19370_(LivingEntity mob) { return new DamageSource("mob"); }
}
