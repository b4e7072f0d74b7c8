// Stand-in for Minecraft's LightningBolt: it shows for a tick and burns nothing here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<LightningBolt> type, Level level) { super(type, level); }
    public void m_20874_(boolean visualOnly) {}
    public void m_8119_() { m_146870_(); }
}
