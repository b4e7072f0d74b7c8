// Stand-in for Minecraft's Mob; it never despawns nor picks up loot here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); m_8099_(); }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_21530_() {}
    public void m_21553_(boolean canPickUpLoot) {}
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return new LookControl(this); }
    protected void m_8099_() {}

    public void m_8119_() {
        super.m_8119_();
        // Order as in Minecraft's AI step, which then also ticks the move, look and jump controls.
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
    }
}
