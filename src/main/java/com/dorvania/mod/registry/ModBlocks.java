/*
 * Registers the hockey blocks in static field initializers that run on first class load.
 * register() only logs, so calling it is what starts the registration. Every block copies a
 * vanilla block's properties and then overrides them. The shared overrides are strength -1, which
 * makes the block unbreakable by mining, blast resistance 3600000, and no loot table, so nothing
 * drops.
 */
package com.dorvania.mod.registry;

import com.dorvania.mod.HockeyMod;
import com.dorvania.mod.block.GoalBlock;
import com.dorvania.mod.block.RinkBoardBlock;
import com.dorvania.mod.block.RinkIceBlock;
import com.dorvania.mod.block.ScoreboardBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class ModBlocks {

    /**
     * The id in setId must equal the key passed to Registry.register, so both are built from the
     * same name through this helper.
     */
    private static ResourceKey<Block> keyOf(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("hockey", name));
    }

    /**
     * Friction here is the fraction of horizontal speed kept each tick, so 0.995 keeps players and
     * pucks sliding. noOcclusion stops neighbouring faces from being culled against this block.
     */
    public static final Block RINK_ICE = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("rink_ice"),
            new RinkIceBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.PACKED_ICE)
                    .setId(keyOf("rink_ice"))
                    .strength(-1.0f, 3600000.0f)
                    .friction(0.995f)
                    .noOcclusion()
                    .noLootTable()
                    .sound(SoundType.GLASS))
    );

    /**
     * This block has the same properties as RINK_ICE and the same RinkIceBlock class, so only its
     * id sets it apart.
     */
    public static final Block RED_LINE_ICE = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("red_line_ice"),
            new RinkIceBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.PACKED_ICE)
                    .setId(keyOf("red_line_ice"))
                    .strength(-1.0f, 3600000.0f)
                    .friction(0.995f)
                    .noOcclusion()
                    .noLootTable()
                    .sound(SoundType.GLASS))
    );

    /**
     * This block is also identical to RINK_ICE apart from its id.
     */
    public static final Block BLUE_LINE_ICE = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("blue_line_ice"),
            new RinkIceBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.PACKED_ICE)
                    .setId(keyOf("blue_line_ice"))
                    .strength(-1.0f, 3600000.0f)
                    .friction(0.995f)
                    .noOcclusion()
                    .noLootTable()
                    .sound(SoundType.GLASS))
    );

    /**
     * PushReaction.BLOCK stops pistons from moving the board. Unlike the ice blocks, it keeps
     * occlusion.
     */
    public static final Block RINK_BOARD = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("rink_board"),
            new RinkBoardBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.QUARTZ_BLOCK)
                    .setId(keyOf("rink_board"))
                    .strength(-1.0f, 3600000.0f)
                    .sound(SoundType.WOOD)
                    .noLootTable()
                    .pushReaction(PushReaction.BLOCK))
    );

    /**
     * The goal copies the properties of iron bars and turns off occlusion so that blocks behind it
     * still render.
     */
    public static final Block HOCKEY_GOAL = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("hockey_goal"),
            new GoalBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BARS)
                    .setId(keyOf("hockey_goal"))
                    .strength(-1.0f, 3600000.0f)
                    .noOcclusion()
                    .noLootTable()
                    .sound(SoundType.METAL))
    );

    /**
     * The light level is the constant 10 for every block state.
     */
    public static final Block SCOREBOARD = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("scoreboard"),
            new ScoreboardBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)
                    .setId(keyOf("scoreboard"))
                    .strength(-1.0f, 3600000.0f)
                    .noLootTable()
                    .lightLevel(state -> 10)
                    .sound(SoundType.METAL))
    );

    /**
     * The jumbotron uses the ScoreboardBlock class and shares the scoreboard's block entity type,
     * but emits light level 15, the maximum.
     */
    public static final Block JUMBOTRON = Registry.register(
            BuiltInRegistries.BLOCK,
            keyOf("jumbotron"),
            new ScoreboardBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)
                    .setId(keyOf("jumbotron"))
                    .strength(-1.0f, 3600000.0f)
                    .noLootTable()
                    .lightLevel(state -> 15)
                    .sound(SoundType.METAL))
    );

    /**
     * Calling this method only loads the class, which registers the blocks above it.
     */
    public static void register() {
        HockeyMod.LOGGER.info("Registering Hockey Blocks");
    }
}
