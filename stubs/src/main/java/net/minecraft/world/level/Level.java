// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Level {
    public final RandomSource f_46441_ = new RandomSource();
    /**
     * Fixed false here; in Minecraft it is true on a client's level.
     */
    public final boolean f_46443_ = false;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public long dayTime;

    /**
     * Tests each entity's position inside the box; Minecraft tests whether its bounding box
     * overlaps.
     */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.m_20182_()) && filter.test(e)).toList();
    }

    public boolean m_7967_(Entity entity) { System.out.println("added " + entity); return entities.add(entity); }

    public long m_46468_() { return dayTime; }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + new Vec3(x, y, z));
    }

    public void m_7106_(String particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.println("particle " + particle + " at " + new Vec3(x, y, z));
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    /**
     * The drop flag is ignored; Minecraft spawns the block's drops when it is true.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (blocks.remove(pos) == null) return false;
        System.out.println(breaker + " breaks the block at " + pos);
        return true;
    }
}
