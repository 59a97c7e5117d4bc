/*
 * Registers every hockey item when the class loads. The seven block items wrap the matching
 * ModBlocks fields, and the five tool items use their own Item subclasses. Each item's id equals
 * its block's name where one exists. register() only logs, so the call matters only because it
 * loads the class, and items enter the registry in field order.
 */
package com.dorvania.mod.registry;

import com.dorvania.mod.HockeyMod;
import com.dorvania.mod.item.ArenaPlacerItem;
import com.dorvania.mod.item.GoalieSpawnerItem;
import com.dorvania.mod.item.HockeyStickItem;
import com.dorvania.mod.item.PuckItem;
import com.dorvania.mod.item.RinkPlacerItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ModItems {

    /**
     * setId must match the registry key, so both come from this helper with the same name.
     */
    private static ResourceKey<Item> keyOf(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("hockey", name));
    }

    // Block items
    public static final Item RINK_ICE = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("rink_ice"),
            new BlockItem(ModBlocks.RINK_ICE, new Item.Properties()
                    .setId(keyOf("rink_ice"))));

    /**
     * Building this item reads ModBlocks.RED_LINE_ICE, so ModBlocks has to have initialized first;
     * referencing it here forces that.
     */
    public static final Item RED_LINE_ICE = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("red_line_ice"),
            new BlockItem(ModBlocks.RED_LINE_ICE, new Item.Properties()
                    .setId(keyOf("red_line_ice"))));

    /**
     * This item wraps the blue-line ice block, following the same pattern as the item above.
     */
    public static final Item BLUE_LINE_ICE = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("blue_line_ice"),
            new BlockItem(ModBlocks.BLUE_LINE_ICE, new Item.Properties()
                    .setId(keyOf("blue_line_ice"))));

    /**
     * This item places the rink board block.
     */
    public static final Item RINK_BOARD = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("rink_board"),
            new BlockItem(ModBlocks.RINK_BOARD, new Item.Properties()
                    .setId(keyOf("rink_board"))));

    /**
     * This item places the hockey goal block.
     */
    public static final Item HOCKEY_GOAL = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("hockey_goal"),
            new BlockItem(ModBlocks.HOCKEY_GOAL, new Item.Properties()
                    .setId(keyOf("hockey_goal"))));

    /**
     * This item places the scoreboard block. The jumbotron's block item is declared at the end of
     * the class.
     */
    public static final Item SCOREBOARD = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("scoreboard"),
            new BlockItem(ModBlocks.SCOREBOARD, new Item.Properties()
                    .setId(keyOf("scoreboard"))));

    // Tools
    public static final Item HOCKEY_STICK = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("hockey_stick"),
            new HockeyStickItem(new Item.Properties()
                    .setId(keyOf("hockey_stick"))
                    .stacksTo(1)));

    /**
     * Pucks stack to 16, while the stick and both placers stack to 1.
     */
    public static final Item HOCKEY_PUCK = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("hockey_puck"),
            new PuckItem(new Item.Properties()
                    .setId(keyOf("hockey_puck"))
                    .stacksTo(16)));

    /**
     * The rink placer is a single-stack tool handled by RinkPlacerItem.
     */
    public static final Item RINK_PLACER = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("rink_placer"),
            new RinkPlacerItem(new Item.Properties()
                    .setId(keyOf("rink_placer"))
                    .stacksTo(1)));

    /**
     * The arena placer is a single-stack tool handled by ArenaPlacerItem.
     */
    public static final Item ARENA_PLACER = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("arena_placer"),
            new ArenaPlacerItem(new Item.Properties()
                    .setId(keyOf("arena_placer"))
                    .stacksTo(1)));

    /**
     * The goalie spawner uses GoalieSpawnerItem rather than a vanilla spawn egg class, and it
     * stacks to 16.
     */
    public static final Item GOALIE_SPAWN_EGG = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("goalie_spawn_egg"),
            new GoalieSpawnerItem(new Item.Properties()
                    .setId(keyOf("goalie_spawn_egg"))
                    .stacksTo(16)));

    /**
     * Being declared last, the jumbotron item is registered after all the tools, which differs
     * from its position in the creative tab.
     */
    public static final Item JUMBOTRON = Registry.register(
            BuiltInRegistries.ITEM,
            keyOf("jumbotron"),
            new BlockItem(ModBlocks.JUMBOTRON, new Item.Properties()
                    .setId(keyOf("jumbotron"))));

    /**
     * Calling this method only triggers class loading, and with it every registration above.
     */
    public static void register() {
        HockeyMod.LOGGER.info("Registering Hockey Items");
    }
}
