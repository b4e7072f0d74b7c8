// Stand-in for Minecraft's LivingEntity; its speed is its navigation's.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public ItemStack held;
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public void m_21153_(float health) { this.health = health; }
    public float m_21233_() { return type == null ? 20.0F : type.attributes.values().get(Attributes.f_22276_).floatValue(); }
    public void m_7910_(float speed) {}
    public ItemStack m_21120_(InteractionHand hand) { return held; }

    public boolean m_6469_(DamageSource source, float amount) {
        // Takes the full amount on every call; Minecraft first weighs armour and hurt cooldown and
        // may reject the hit.
        health = Math.max(0.0F, health - amount);
        System.out.println(this + " hurt by " + source.msgId() + " for " + amount + ", health " + health);
        return true;
    }

    public void m_6074_() { health = 0.0F; System.out.println(this + " killed"); }

    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }
}
