/*
 * Checks the board's clock with the shared PuckPhysicsTest fixture. Boards are placed with Alice's
 * item use, and right-clicks with or without sneaking start, stop and reset them. Tests tick the
 * server and read one state string. The clock counts ticks, 20 to a displayed second. Loading an
 * edited save tag pushes the clock to the end of a period or the game. The tests then check that
 * the saved and sent data agree and what happens at each end.
 */
package com.dorvania.mod;

import static com.dorvania.mod.PuckPhysicsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.registry.ModItems;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** JOBS.md 11: scoreboard clock. */
class ScoreboardClockTest {
    /**
     * Alice is put three blocks south of the spot before placing, so the board is placed from
     * there; it appears above the clicked block.
     */
    static ScoreboardBlockEntity placeBoard(Item item, BlockPos on) {
        ALICE.teleportTo(on.getX(), 64, on.getZ() + 3);
        use(ALICE, item, on);
        return (ScoreboardBlockEntity) LEVEL.getBlockEntity(on.above());
    }

    /**
     * The sneak flag is set before the use because it changes what a right-click does.
     */
    static void rightClick(ScoreboardBlockEntity board, boolean sneaking) {
        ALICE.setShiftKeyDown(sneaking);
        var pos = board.getBlockPos();
        LEVEL.getBlockState(pos).useWithoutItem(LEVEL, ALICE, new BlockHitResult(Direction.UP, pos));
    }

    /**
     * Scores, clock text, period, running flag and long axis in one comparable string.
     */
    static String state(ScoreboardBlockEntity b) {
        return b.getRedScore() + "-" + b.getBlueScore() + " " + b.getFormattedTime() + " P" + b.getPeriod()
                + " " + b.isRunning() + " " + b.getLongAxis();
    }

    @Test
    void placedBoardTicksDownAndRightClickToggles() {
        // The jumbotron gets a board block entity too.
        assertNotNull(placeBoard(ModItems.JUMBOTRON, new BlockPos(305, 63, 300)));
        var board = placeBoard(ModItems.SCOREBOARD, new BlockPos(300, 63, 300));
        assertEquals("0-0 20:00 P1 false NORTH", state(board));
        rightClick(board, false);
        TestServer.tick(SERVER, 20);
        // Twenty running ticks take one second off 20:00.
        assertEquals("0-0 19:59 P1 true NORTH", state(board));
        rightClick(board, false);
        TestServer.tick(SERVER, 5);
        // 20:00 is 24000 ticks; 20 running ticks leave 23980, and the five ticks after the second
        // right-click remove nothing, so the clock is paused.
        assertEquals(23980, board.getTimeRemaining());
        // Shooting a puck must set the paused clock running again.
        hit(ALICE, place(ALICE, new BlockPos(300, 63, 305)), 180);
        assertTrue(board.isRunning());
    }

    @Test
    void savedAndSentStatePeriodEndGameOverAndReset() {
        var board = placeBoard(ModItems.SCOREBOARD, new BlockPos(400, 63, 400));
        var tag = board.saveWithoutMetadata(LEVEL.registryAccess());
        // With two ticks left in period 3 and the clock running, three server ticks reach the end
        // of the game.
        tag.put("TimeRemaining", 2);
        tag.put("Period", 3);
        tag.put("Running", true);
        tag.put("RedScore", 2);
        tag.put("BlueScore", 1);
        tag.put("LongAxis", "east");
        board.loadWithComponents(new ValueInput(tag));
        var saved = new ScoreboardBlockEntity(board.getBlockPos(), board.getBlockState());
        saved.loadWithComponents(new ValueInput(board.saveWithoutMetadata(LEVEL.registryAccess())));
        var sent = new ScoreboardBlockEntity(board.getBlockPos(), board.getBlockState());
        // Loading the update packet's tag into another entity must give the same state as loading
        // the saved data.
        sent.loadWithComponents(new ValueInput(((ClientboundBlockEntityDataPacket) board.getUpdatePacket()).getTag()));
        assertEquals("2-1 00:00 P3 true EAST", state(saved));
        assertEquals(state(saved), state(sent));
        TestServer.tick(SERVER, 3);
        // The game-over message names the leader and the score.
        assertEquals("Game Over! RED team wins! (2 - 1)", last(ALICE));
        // After game over a puck shot must not restart the clock.
        hit(ALICE, place(ALICE, new BlockPos(400, 63, 405)), 180);
        assertEquals("2-1 00:00 P3 false EAST", state(board));
        // Reloading the same tag with Period 1 ends period 1 instead: the period moves to 2, the
        // clock resets to 20:00 and stops, and the scores stay.
        tag.put("Period", 1);
        board.loadWithComponents(new ValueInput(tag));
        TestServer.tick(SERVER, 3);
        assertEquals("End of Period 1!", last(ALICE));
        assertEquals("2-1 20:00 P2 false EAST", state(board));
        // A sneaking right-click resets scores, clock and period but keeps the long axis.
        rightClick(board, true);
        assertEquals("0-0 20:00 P1 false EAST", state(board));
    }
}
