/*
 * Starts the test server and checks, by registry lookup in the hockey namespace, what the mod
 * registers. Seven blocks each need a block item that points back at them, and the puck and goalie
 * types need their sizes. One block entity type must build for both board blocks, and the creative
 * tab must list the twelve items in a fixed order. Building a goalie also proves its default
 * attributes are in place, since the goalie can't be constructed without them.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.registry.ModBlockEntities;
import com.dorvania.mod.registry.ModBlocks;
import com.dorvania.mod.registry.ModEntities;
import com.dorvania.mod.registry.ModItemGroups;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** JOBS.md 1: what loading the mod through fabric.mod.json registers. */
class LoadTest {

    /**
     * All mod ids share the hockey namespace, so tests only pass the path.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("hockey", path);
    }

    @Test
    void loadRegistersBlocksItemsEntitiesBlockEntityAndTab() {
        // Starting the server is what loads the mod; the level is only needed to construct a
        // goalie.
        Level level = TestServer.start().overworld();

        for (String block : List.of("rink_ice", "red_line_ice", "blue_line_ice", "rink_board", "hockey_goal",
                "scoreboard", "jumbotron")) {
            // The block name is the failure message, so a missing id is named directly.
            assertTrue(BuiltInRegistries.BLOCK.containsKey(id(block)), block);
            BlockItem item = assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(id(block)));
            // The item must place the very block registered under the same id.
            assertSame(BuiltInRegistries.BLOCK.getValue(id(block)), item.getBlock());
        }
        List<String> tabOrder = List.of("rink_ice", "red_line_ice", "blue_line_ice", "rink_board", "hockey_goal",
                "scoreboard", "jumbotron", "hockey_stick", "hockey_puck", "rink_placer", "arena_placer",
                "goalie_spawn_egg");
        // Exactly twelve items in the namespace, the same count as tabOrder, so the ordered tab
        // check below also proves no hockey item is left out of the tab.
        assertEquals(12, BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals("hockey")).count());

        assertSame(ModEntities.PUCK, BuiltInRegistries.ENTITY_TYPE.getValue(id("puck")));
        assertEquals(0.5f, ModEntities.PUCK.getWidth());
        assertEquals(0.5f, ModEntities.PUCK.getHeight());
        assertEquals(0.6f, ModEntities.GOALIE.getWidth());
        assertEquals(1.95f, ModEntities.GOALIE.getHeight());
        // A goalie can only be made once its default attributes are registered.
        assertEquals(40.0f, new GoalieEntity(ModEntities.GOALIE, level).getHealth());

        assertSame(ModBlockEntities.SCOREBOARD, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("scoreboard")));
        // One block entity type serves both the scoreboard and the jumbotron block.
        for (var block : List.of(ModBlocks.SCOREBOARD, ModBlocks.JUMBOTRON)) {
            assertInstanceOf(ScoreboardBlockEntity.class,
                    ModBlockEntities.SCOREBOARD.create(BlockPos.ZERO, block.defaultBlockState()));
        }

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("hockey_group"));
        assertSame(ModItemGroups.HOCKEY_GROUP, tab);
        assertEquals("Hockey", tab.getDisplayName().getString());
        // Each tab stack is mapped back to its registry path so the order compares as plain
        // strings.
        assertEquals(tabOrder, tab.getDisplayItems().stream()
                .map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).map(Identifier::getPath).toList());
    }
}
