/*
 * Places each of the seven rink block types in turn at one position and calls the before-break
 * event directly, both without and with sneaking. It then checks that a position holding no rink
 * block stays breakable without sneaking.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvania.mod.registry.ModBlocks;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/** JOBS.md 8: rink blocks break only for a sneaking player. */
class BreakProtectionTest {

    @Test
    void rinkBlocksBreakOnlyWhileSneaking() {
        MinecraftServer server = TestServer.start();
        ServerLevel level = server.overworld();
        ServerPlayer alice = server.getPlayerList().join("Alice", level);
        for (Block block : List.of(ModBlocks.RINK_ICE, ModBlocks.RED_LINE_ICE, ModBlocks.BLUE_LINE_ICE,
                ModBlocks.RINK_BOARD, ModBlocks.HOCKEY_GOAL, ModBlocks.SCOREBOARD, ModBlocks.JUMBOTRON)) {
            BlockPos pos = new BlockPos(40, 70, 40);
            // Each block replaces the previous one at the same position, so canBreak always sees
            // the block under test.
            level.setBlockAndUpdate(pos, block.defaultBlockState());
            alice.setShiftKeyDown(false);
            assertFalse(canBreak(level, alice, pos), block.toString());
            alice.setShiftKeyDown(true);
            assertTrue(canBreak(level, alice, pos), block.toString());
        }
        alice.setShiftKeyDown(false);
        // No rink block was placed at this position by the test, so a non-sneaking break must be
        // allowed.
        assertTrue(canBreak(level, alice, new BlockPos(40, 60, 40)));
    }

    private static boolean canBreak(ServerLevel level, ServerPlayer player, BlockPos pos) {
        // Calls the registered BEFORE listeners through the invoker. A false result means some
        // listener cancelled the break.
        return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos,
                level.getBlockState(pos), level.getBlockEntity(pos));
    }
}
