// Stand-in for Minecraft's Goal; flags are not weighed, as no goals compete here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    boolean running;
    public void m_7021_(EnumSet<Flag> flags) {}
    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public void m_8056_() {}
    public void m_8037_() {}
    public enum Flag { MOVE, LOOK, TARGET }
}
