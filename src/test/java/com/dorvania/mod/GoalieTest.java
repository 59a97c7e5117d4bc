/*
 * Exercises the red arena goalie on one shared server, which arena() finds. Before each test, all
 * pucks are removed, 40 ticks run, and the goalie is put back at home (0.5, 65, 21.5). The tests
 * cover: tracking clamped between the posts; the hand-over from tracking to save after a shot,
 * then to recovery; the four-block leash; deflecting fast pucks and clearing resting ones after
 * cooldowns; repeated shots that must not score; and invulnerability plus saved-state round trips
 * with out-of-range fallbacks.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.GoalieEntity.GoalieState;
import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.ModEntities;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** JOBS.md 12: the RED goalie of the arena (home 0,65,21, net behind it at z 22, defending NORTH). */
class GoalieTest {
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;
    static GoalieEntity red;

    @BeforeAll
    static void arena() {
        server = TestServer.start();
        level = server.overworld();
        player = server.getPlayerList().join("Alice", level);
        red = TestServer.all(level, GoalieEntity.class).stream()
                .filter(g -> g.getHockeyTeam() == GoalieEntity.Team.RED).findFirst().orElseThrow();
    }

    @BeforeEach
    void noPucksGoalieHome() {
        TestServer.all(level, PuckEntity.class).forEach(PuckEntity::discard);
        // The 40 ticks run with no puck present, before the goalie is put back at home.
        TestServer.tick(server, 40);
        red.setPos(0.5, 65, 21.5);
    }

    /**
     * Pucks sit at y 65, level with the goalie, and move only along z.
     */
    static PuckEntity puck(double x, double z, double vz) {
        PuckEntity puck = new PuckEntity(level, x, 65, z);
        puck.setDeltaMovement(0, 0, vz);
        level.addFreshEntity(puck);
        return puck;
    }

    @Test
    void tracksPuckWithinPostsAndLooksAtIt() {
        // At x 12.5 the puck is far outside the posts, so the goalie's x must stop at the clamp
        // rather than follow it.
        PuckEntity puck = puck(12.5, 18.5, 0);
        TestServer.tick(server, 20);
        assertEquals(GoalieState.TRACKING, red.getGoalieState());
        // 1.8 is home x 0.5 plus 1.3, so sideways tracking is limited to 1.3 blocks.
        assertEquals(1.8, red.getX(), 1e-6);
        double yaw = Math.toRadians(red.getYHeadRot());
        double dx = puck.getX() - red.getX(), dz = puck.getZ() - red.getZ();
        // Same facing projection as in FansTest: 1 means the head points straight at the puck.
        assertEquals(1.0, (-Math.sin(yaw) * dx + Math.cos(yaw) * dz) / Math.hypot(dx, dz), 1e-6);
    }

    @Test
    void shotHandsTrackingOverToSaveLungingToThePostThenRecovery() {
        PuckEntity puck = puck(4.5, 12.5, 0);
        TestServer.tick(server, 2);
        assertEquals(GoalieState.TRACKING, red.getGoalieState());
        player.setYRot(0);
        player.setXRot(0);
        // Fires the attack callback directly, as a stick hit would, with the player facing south
        // (yaw 0) toward the net.
        AttackEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, puck, null);
        TestServer.tick(server, 1);
        assertEquals(GoalieState.SAVE, red.getGoalieState());
        // After 12 ticks in SAVE the puck is removed. One more tick must still show SAVE with the
        // goalie at x 1.8 and home z, and the tick after that switches to RECOVERY.
        TestServer.tick(server, 11);
        puck.discard();
        TestServer.tick(server, 1);
        assertEquals(GoalieState.SAVE, red.getGoalieState());
        assertEquals(1.8, red.getX(), 1e-6);
        assertEquals(21.5, red.getZ(), 1e-6);
        TestServer.tick(server, 1);
        assertEquals(GoalieState.RECOVERY, red.getGoalieState());
    }

    @Test
    void returnsToCreaseOnlyWhenPushedBeyondFourBlocks() {
        // x 4.0 is 3.5 from home, inside four blocks, so the goalie must not move during 30 ticks.
        red.setPos(4.0, 65, 21.5);
        TestServer.tick(server, 30);
        assertEquals(4.0, red.getX());
        // (6.5, 25.5) is 6 east and 4 south of home, √52 ≈ 7.2 away, so the goalie must walk back
        // to within 1.5 of home.
        red.setPos(6.5, 65, 25.5);
        TestServer.tick(server, 30);
        assertTrue(Math.hypot(red.getX() - 0.5, red.getZ() - 21.5) <= 1.5);
    }

    @Test
    void deflectsFastPuckAndClearsRestingOneAfterCooldowns() {
        // Starts 2.5 blocks in front of the goalie, moving toward the net at 0.3. The loop stops
        // once z velocity is no longer positive, for at most 10 ticks.
        PuckEntity puck = puck(0.5, 19.0, 0.3);
        for (int i = 0; i < 10 && puck.getDeltaMovement().z > 0; i++) {
            TestServer.tick(server, 1);
        }
        // A deflection sets y velocity to 0.05 and sends z back out at between -0.04 and -0.16.
        assertEquals(0.05, puck.getDeltaMovement().y);
        assertTrue(puck.getDeltaMovement().z < -0.04 && puck.getDeltaMovement().z > -0.16);
        // The puck rests one block in front of the goalie. It must stay still for cooldown − 1
        // ticks, and the next tick must clear it at about -1.2 in z with x within 0.3. The first
        // clear waits 20 ticks, the second 40.
        for (int cooldown : new int[] {20, 40}) {
            puck.setPos(red.getX(), 65, red.getZ() - 1.0);
            puck.setDeltaMovement(0, 0, 0);
            TestServer.tick(server, cooldown - 1);
            assertEquals(0.0, puck.getDeltaMovement().z);
            TestServer.tick(server, 1);
            assertEquals(-1.2, puck.getDeltaMovement().z, 0.05);
            assertTrue(Math.abs(puck.getDeltaMovement().x) <= 0.3);
        }
    }

    @Test
    void deflectedShotsLeaveAwayFromTheNetWithNoGoalAgainst() {
        // The board is 11 above the arena centre (0, 64, 0).
        ScoreboardBlockEntity board = (ScoreboardBlockEntity) level.getBlockEntity(new BlockPos(0, 75, 0));
        player.setYRot(0);
        player.setXRot(0);
        for (int i = 0; i < 16; i++) {
            red.setPos(0.5, 65, 21.5);
            // i mod 8 gives x from 0.2 to 0.9, and i mod 4 gives z of 7, 9, 11 or 13. Since i mod
            // 4 follows from i mod 8, this makes eight start points, each shot twice.
            PuckEntity puck = puck(0.2 + 0.1 * (i % 8), 7 + (i % 4) * 2, 0);
            AttackEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, puck, null);
            TestServer.tick(server, 40);
            assertEquals(0, board.getBlueScore());
            // After 40 ticks every shot must leave the puck still present, more than a block north
            // of the goalie, and with blue's score still 0.
            assertTrue(!puck.isRemoved() && puck.getZ() < red.getZ() - 1.0, "shot " + i + " at z " + puck.getZ());
            puck.discard();
        }
    }

    @Test
    void invulnerableAndSavedStateSurvivesLoadWithOutOfRangeFallbacks() {
        // hurtServer returning false and health staying at 40 show that the goalie takes no
        // damage.
        assertFalse(red.hurtServer(level, new DamageSource(player), 100));
        assertEquals(40.0f, red.getHealth());
        assertFalse(red.isPushable());
        GoalieEntity blue = TestServer.all(level, GoalieEntity.class).stream()
                .filter(g -> g != red).findFirst().orElseThrow();
        blue.setGoalieState(GoalieState.RECOVERY);
        CompoundTag tag = new CompoundTag();
        // Saves the blue goalie and loads the tag into a fresh entity. Team, state, home and
        // defend direction must all survive.
        blue.saveWithoutId(new ValueOutput(tag));
        GoalieEntity copy = new GoalieEntity(ModEntities.GOALIE, level);
        copy.load(new ValueInput(tag));
        assertEquals(GoalieEntity.Team.BLUE, copy.getHockeyTeam());
        assertEquals(GoalieState.RECOVERY, copy.getGoalieState());
        assertEquals(blue.getHomePos(), copy.getHomePos());
        assertEquals(blue.getDefendDirection(), copy.getDefendDirection());
        assertTrue(copy.isPersistenceRequired() && copy.requiresCustomPersistence());
        // Team 2 and state -1 are out of range, so load falls back to RED and IDLE.
        tag.put("GoalieTeam", 2);
        tag.put("GoalieState", -1);
        copy.load(new ValueInput(tag));
        assertEquals(GoalieEntity.Team.RED, copy.getHockeyTeam());
        assertEquals(GoalieState.IDLE, copy.getGoalieState());
    }
}
