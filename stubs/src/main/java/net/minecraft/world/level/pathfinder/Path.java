// Stand-in for Minecraft's Path.
package net.minecraft.world.level.pathfinder;

public class Path {
    public boolean done;
    public boolean m_77392_() { return done; }
}
