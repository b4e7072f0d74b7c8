// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public record LookControl(Mob mob) {
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        float yaw = (float) Math.toDegrees(Math.atan2(entity.m_20189_() - mob.m_20189_(), entity.m_20185_() - mob.m_20185_())) - 90.0F;
        // Snaps instantly; Minecraft turns within the caps.
        mob.m_7678_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), yaw, 0.0F);
    }
}
