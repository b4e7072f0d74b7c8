// Stand-in for Minecraft's FloatGoal: there is no water here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {}
    public boolean m_8036_() { return false; }
}
