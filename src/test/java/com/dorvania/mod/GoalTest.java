/*
 * Builds on the shared server, LEVEL, ALICE and the place, hit, use and last helpers from
 * PuckPhysicsTest. A shot from centre into a net scores for red, stops the clock, announces the
 * goal and drops exactly one new puck at centre. A lone goal with no arena scores neither an
 * outgoing puck nor a slow one, and a real goal there drops no replacement. On arenas placed with
 * each of the four facings, the net behind each goalie credits the other team.
 */
package com.dorvania.mod;

import static com.dorvania.mod.PuckPhysicsTest.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.*;
import com.dorvania.mod.registry.ModItems;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** JOBS.md 10: goals. */
class GoalTest {
    @Test
    void shotIntoNetScoresPausesAndDropsNewPuck() {
        var bob = SERVER.getPlayerList().join("Bob", LEVEL);
        bob.teleportTo(0, 65, 60);
        var c = new BlockPos(0, 64, 0);
        // Removing goalies and existing pucks leaves the shot unblocked, and it makes the later
        // puck list hold only the replacement.
        TestServer.all(LEVEL, GoalieEntity.class).forEach(GoalieEntity::discard);
        TestServer.all(LEVEL, PuckEntity.class).forEach(PuckEntity::discard);
        var board = (ScoreboardBlockEntity) LEVEL.getBlockEntity(c.above(11));
        var puck = place(ALICE, c);
        ALICE.teleportTo(0.5, 65, 1.5);
        // Yaw 180 faces north (-z), starting from one block south of centre.
        hit(ALICE, puck, 180);
        assertTrue(board.isRunning());
        // Runs at most 40 ticks. A scored puck is removed, which ends the loop early.
        for (int t = 0; t < 40 && !puck.isRemoved(); t++) SERVER.tickServer();
        assertEquals(List.of(1, 0, false), List.of(board.getRedScore(), board.getBlueScore(), board.isRunning()));
        assertEquals("GOAL! RED team scores! (1 - 0)", last(ALICE));
        // Bob, standing 60 blocks south, still has his join notice as his last message, so the
        // goal message did not reach him.
        assertEquals("Bob joined BLUE team as #2", last(bob));
        assertEquals(List.of(new Vec3(0.5, 65, 0.5)),
                TestServer.all(LEVEL, PuckEntity.class).stream().map(PuckEntity::position).toList());
        assertEquals(SoundEvents.ENDER_DRAGON_GROWL, LEVEL.playedSounds.get(LEVEL.playedSounds.size() - 1).sound());
    }

    @Test
    void outgoingOrSlowScoreNothingAndNoBoardNoNewPuck() {
        var stone = new BlockPos(500, 63, 500);
        ALICE.teleportTo(500.5, 64, 502.5);
        ALICE.setYRot(180);
        // Only a goal block is placed at this far-off spot; there is no arena and no scoreboard.
        use(ALICE, ModItems.HOCKEY_GOAL, stone);
        // By the test's name, 0.3 is an outgoing puck and -0.015 is too slow. In both cases the
        // puck must still exist on the block above the stone.
        for (double vz : new double[] {0.3, -0.015}) {
            var puck = place(ALICE, stone);
            puck.setDeltaMovement(0, 0, vz);
            SERVER.tickServer();
            assertFalse(puck.isRemoved() || !puck.blockPosition().equals(stone.above()));
            puck.discard();
        }
        // A real hit from one block south removes the puck. With no board nearby, no new puck may
        // appear within 40 blocks.
        hit(ALICE, place(ALICE, stone.relative(SOUTH)), 180);
        SERVER.tickServer();
        assertEquals(List.of(), LEVEL.getEntitiesOfClass(PuckEntity.class, new AABB(stone).inflate(40), p -> true));
    }

    @Test
    void netBehindRedGoalieIsBlueOnEveryAxis() {
        var byYaw = List.of(SOUTH, WEST, NORTH, EAST);
        for (Direction facing : byYaw) {
            // Each facing gets its own arena, 200 blocks apart along x, so the arenas do not
            // overlap.
            var c = new BlockPos(1000 + 200 * byYaw.indexOf(facing), 63, 0);
            ALICE.teleportTo(c.getX() + 0.5, 64, 0.5);
            // Yaw 0, 90, 180 and 270 face south, west, north and east, matching the order of
            // byYaw.
            ALICE.setYRot(90 * byYaw.indexOf(facing));
            use(ALICE, ModItems.ARENA_PLACER, c);
            var board = (ScoreboardBlockEntity) LEVEL.getBlockEntity(c.above(11));
            var goalies = LEVEL.getEntitiesOfClass(GoalieEntity.class, new AABB(c).inflate(30), g -> true);
            // The goalies are discarded but stay in the list. Their home and defend direction
            // still locate each net, and they no longer block the shot.
            goalies.forEach(GoalieEntity::discard);
            for (GoalieEntity g : goalies) {
                int blue = board.getBlueScore();
                var in = g.getDefendDirection().getOpposite();
                // The puck goes on the block below the goalie's home and is hit against the defend
                // direction, that is, into the net.
                var puck = place(ALICE, g.getHomePos().below());
                ALICE.teleportTo(puck.getX(), 64, puck.getZ());
                hit(ALICE, puck, 90 * byYaw.indexOf(in));
                SERVER.tickServer();
                assertTrue(puck.isRemoved());
                // A red goalie's net is blue's target, so blue's score must rise exactly when the
                // goalie is red.
                assertEquals(g.getHockeyTeam() == GoalieEntity.Team.RED, board.getBlueScore() > blue, "" + facing);
            }
        }
    }
}
