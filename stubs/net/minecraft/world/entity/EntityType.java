// Stand-in for Minecraft's EntityType: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one and how big it is. */
public class EntityType<T extends Entity> {
    public static final EntityType<Villager> VILLAGER = register("villager",
            Builder.of(Villager::new, MobCategory.CREATURE).sized(0.6f, 1.95f));
    public static final EntityType<ItemEntity> ITEM = register("item",
            Builder.<ItemEntity>of((type, level) -> new ItemEntity(level), MobCategory.MISC).sized(0.25f, 0.25f));
    public static final EntityType<Player> PLAYER = register("player",
            Builder.<Player>of((type, level) -> {
                throw new UnsupportedOperationException("Players join through the server");
            }, MobCategory.MISC).sized(0.6f, 1.8f));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return key.location().toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** The stand-in spawns nothing by itself, so the category is not kept. */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** How far away clients track it; the stand-in's client sees the whole level. */
        public Builder<T> clientTrackingRange(int chunks) {
            return this;
        }

        /** How often updates are sent; the stand-in's client shares the server's entities. */
        public Builder<T> updateInterval(int ticks) {
            return this;
        }

        /** Typed by the caller's target, since an overloaded constructor reference leaves T open. */
        @SuppressWarnings("unchecked")
        public <E extends T> EntityType<E> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>((EntityFactory<E>) (EntityFactory<?>) factory, width, height, key);
        }
    }
}
