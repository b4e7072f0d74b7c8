// Stand-in for Minecraft's PathNavigation: a straight path, through blocks.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;
    private Path path;
    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        path = new Path();
        return true;
    }

    public Path m_26570_() { return path; }
    public void m_26573_() { path = null; }

    public void tick() {
        if (path == null || path.done) return;
        double dx = target.m_20185_() - mob.m_20185_(), dy = target.m_20186_() - mob.m_20186_(), dz = target.m_20189_() - mob.m_20189_();
        double distance = Math.sqrt(mob.m_20280_(target)), step = Math.min(speed, distance - 1.5) / distance;
        // Arrival is a block and a half from the target: two bodies and an arm's reach
        if (step > 0) mob.m_6027_(mob.m_20185_() + dx * step, mob.m_20186_() + dy * step, mob.m_20189_() + dz * step);
        path.done = distance - 1.5 <= speed;
    }
}
