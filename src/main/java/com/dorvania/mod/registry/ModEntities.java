/*
 * Registers two entity types when the class loads: the puck, which is a misc entity, and the
 * goalie, which is a creature. register() also attaches the goalie's default attributes. That step
 * lives in the method rather than a static initializer, so the goalie has no attributes until the
 * method is called.
 */
package com.dorvania.mod.registry;

import com.dorvania.mod.HockeyMod;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {

    /**
     * build needs the same key as the id given to Registry.register, and this constant holds that
     * shared path.
     */
    private static final ResourceKey<EntityType<?>> PUCK_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("hockey", "puck"));

    /**
     * The puck has a 0.5 by 0.5 hitbox. Its tracking range of 128 is larger than the goalie's 80,
     * and both send position updates every 3 ticks.
     */
    public static final EntityType<PuckEntity> PUCK = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("hockey", "puck"),
            EntityType.Builder.of(PuckEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(128)
                    .updateInterval(3)
                    .build(PUCK_KEY)
    );

    private static final ResourceKey<EntityType<?>> GOALIE_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("hockey", "goalie"));

    /**
     * The goalie's hitbox is 0.6 wide and 1.95 tall.
     */
    public static final EntityType<GoalieEntity> GOALIE = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("hockey", "goalie"),
            EntityType.Builder.of(GoalieEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.95f)
                    .clientTrackingRange(80)
                    .updateInterval(3)
                    .build(GOALIE_KEY)
    );

    public static void register() {
        HockeyMod.LOGGER.info("Registering Hockey Entities");
        // The attributes are registered against GOALIE, so they must come from the same EntityType
        // instance that was registered above.
        FabricDefaultAttributeRegistry.register(GOALIE, GoalieEntity.createGoalieAttributes());
    }
}
