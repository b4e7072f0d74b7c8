// Stand-in for Minecraft's EntityType; no sizes or fire here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, "minecraft:lightning_bolt");
    private final EntityFactory<T> factory;
    private final String id;
    /**
     * No such field in Minecraft, which maps types to attributes elsewhere.
     */
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, String id) { this.factory = factory; this.id = id; }

    public T m_20615_(Level level) { return factory.create(this, level); }
    /**
     * Gives the id here; Minecraft's prints the translation key.
     */
    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory) {
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { return this; }
        public Builder<T> m_20719_() { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, id); }
    }
}
