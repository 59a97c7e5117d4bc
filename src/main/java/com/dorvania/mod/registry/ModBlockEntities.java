/*
 * Registers the hockey:scoreboard block entity type when the class loads. The type is bound to
 * both the scoreboard and the jumbotron blocks, so both get a ScoreboardBlockEntity.
 */
package com.dorvania.mod.registry;

import com.dorvania.mod.HockeyMod;
import com.dorvania.mod.block.entity.ScoreboardBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {

    /**
     * Reading ModBlocks here starts that class's static registration if it has not run yet, so the
     * blocks exist before this type lists them as its valid blocks.
     */
    public static final BlockEntityType<ScoreboardBlockEntity> SCOREBOARD = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("hockey", "scoreboard"),
            FabricBlockEntityTypeBuilder.create(
                    ScoreboardBlockEntity::new,
                    new Block[]{ModBlocks.SCOREBOARD, ModBlocks.JUMBOTRON}
            ).build()
    );

    /**
     * The body only logs, but calling it loads the class, and loading the class is what performs
     * the registration.
     */
    public static void register() {
        HockeyMod.LOGGER.info("Registering Hockey Block Entities");
    }
}
