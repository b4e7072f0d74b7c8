// Stand-in for Minecraft's Entity; no gravity, motion or invulnerability here.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
    public final EntityType<?> type;
    public final Level f_19853_;
    public int f_19797_;
    public final RandomSource f_19796_ = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.f_19853_ = level; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(m_146903_(), (int) Math.floor(y), m_146907_()); }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146907_() { return (int) Math.floor(z); }
    public float m_146908_() { return yRot; }

    // A player's box, the only one the mod asks for
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public double m_20280_(Entity other) { return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z); }

    /**
     * Pitch is dropped here; Minecraft's moveTo also sets pitch and the old position and rotation.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6027_(x, y, z); this.yRot = yRot; }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_5997_(double dx, double dy, double dz) { System.out.println(this + " pushed by " + new Vec3(dx, dy, dz)); }
    public void m_20242_(boolean noGravity) {}
    public void m_20331_(boolean invulnerable) {}
    public boolean m_6084_() { return !removed; }

    public void m_146870_() { removed = true; System.out.println("removed " + this); }

    /**
     * Only counts ticks; Minecraft's tick also runs base ticking such as fire, air and portals.
     */
    public void m_8119_() { f_19797_++; }
    public CompoundTag getPersistentData() { return persistentData; }
    public String toString() { return type + " at " + m_20182_(); }
}
