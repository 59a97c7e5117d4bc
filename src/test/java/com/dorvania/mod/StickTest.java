/*
 * Drives the stick through the entry points the game uses: the held item's use for a right click,
 * and the registered attack-entity and attack-block callbacks for a hit. Each test then checks who
 * carries each puck, where it sits and what motion it was given. Every test starts its own server
 * and joins its own players, and pucks are placed at height 65 near the spot where players appear.
 * Positions change only when TestServer.tick runs server ticks, so a hit is checked by the motion
 * it sets, before the puck moves.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.ModBlocks;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** JOBS.md 4 to 6: grabbing, carrying, dropping, shooting and stealing the puck with the stick. */
class StickTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Builds a puck at height 65 and adds it to the level, where the stick's grabs and
     * TestServer.all look for it.
     */
    private static PuckEntity puck(ServerLevel level, double x, double z) {
        PuckEntity puck = new PuckEntity(level, x, 65, z);
        level.addFreshEntity(puck);
        return puck;
    }

    /**
     * Calls the main-hand item's use directly, the path a right click takes. With the stick held,
     * the results seen are PASS when nothing is grabbed or dropped, CONSUME on a grab and SUCCESS
     * on a drop.
     */
    private static InteractionResult rightClick(ServerPlayer p) {
        return p.getMainHandItem().getItem().use(p.level(), p, MAIN);
    }

    /**
     * Fires the attack-entity event, whose invoker returns the first listener result other than
     * PASS, so PASS here means no listener acted on the hit.
     */
    private static InteractionResult hit(ServerPlayer p, PuckEntity puck) {
        return AttackEntityCallback.EVENT.invoker().interact(p, p.level(), MAIN, puck, new EntityHitResult());
    }

    /**
     * Compares all three motion components in one assertion, each within 1e-9, so small rounding
     * in the computed motion is tolerated.
     */
    private static void assertMotion(double x, double y, double z, PuckEntity puck) {
        Vec3 v = puck.getDeltaMovement();
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.x, v.y, v.z}, 1e-9);
    }

    @Test
    void rightClickGrabsNearestCarriesAndDropsAll() {
        MinecraftServer server = TestServer.start();
        ServerLevel level = server.overworld();
        ServerPlayer alice = server.getPlayerList().join("Alice", level);
        assertEquals(new Vec3(0.5, 65, 5.5), alice.position());
        // No puck exists yet, so the right click passes.
        assertEquals(InteractionResult.PASS, rightClick(alice));

        // Alice stands at (0.5, 5.5). Far is 1.2 away from her, near is 0.8 away, and the third is
        // sqrt(1 + 1.44) ≈ 1.56 away, so only near should be grabbed.
        PuckEntity far = puck(level, 1.7, 5.5);
        PuckEntity near = puck(level, 0.5, 6.3);
        puck(level, -0.5, 4.3);
        assertEquals(InteractionResult.CONSUME, rightClick(alice));
        assertTrue(near.isCarriedBy(alice));
        assertFalse(far.hasCarrier());
        // The last recorded sound must be the grab's wood hit.
        assertEquals(SoundEvents.WOOD_HIT, level.playedSounds.get(level.playedSounds.size() - 1).sound());

        // One tick moves the carried puck 1.5 blocks ahead. At yaw 0 it goes to z 5.5 + 1.5 = 7.0;
        // after Alice turns to yaw 90 it goes to x 0.5 − 1.5 = −1.0, at her z of 5.5.
        TestServer.tick(server, 1);
        assertEquals(new Vec3(0.5, 65, 7.0), near.position());
        alice.setYRot(90);
        TestServer.tick(server, 1);
        assertEquals(-1.0, near.getX(), 1e-9);
        assertEquals(5.5, near.getZ(), 1e-9);

        // Alice now carries two pucks, and one right click drops both of them.
        far.setCarrier(alice);
        assertEquals(InteractionResult.SUCCESS, rightClick(alice));
        assertFalse(near.hasCarrier());
        assertFalse(far.hasCarrier());
    }

    @Test
    void carrierTooFarDeadOrGoneLosesThePuck() {
        MinecraftServer server = TestServer.start();
        ServerLevel level = server.overworld();
        ServerPlayer[] players = {server.getPlayerList().join("Far", level),
                server.getPlayerList().join("Dead", level), server.getPlayerList().join("Gone", level)};
        for (ServerPlayer p : players) {
            // Each player grabs a new puck one block ahead and is confirmed as its carrier after a
            // tick.
            PuckEntity puck = puck(level, p.getX(), p.getZ() + 1);
            assertEquals(InteractionResult.CONSUME, rightClick(p));
            TestServer.tick(server, 1);
            assertTrue(puck.isCarriedBy(p));
        }
        // In the same tick the three players lose their carry in three ways: one is moved 11
        // blocks away, one is hurt for 100, and one leaves the server. One tick later, no puck may
        // have a carrier.
        players[0].teleportTo(players[0].getX() + 11, 65, players[0].getZ());
        players[1].hurtServer(level, new DamageSource(null), 100);
        server.getPlayerList().leave(players[2]);
        TestServer.tick(server, 1);
        assertTrue(TestServer.all(level, PuckEntity.class).stream().noneMatch(PuckEntity::hasCarrier));
    }

    @Test
    void stickHitShootsStealsAndLaunchesAndResumesScoreboard() {
        MinecraftServer server = TestServer.start();
        ServerLevel level = server.overworld();
        ServerPlayer alice = server.getPlayerList().join("Alice", level);
        ServerPlayer bob = server.getPlayerList().join("Bob", level);
        PuckEntity puck = puck(level, 0.5, 6.5);
        // The scoreboard sits at (-3, 69, 8), offset from the puck's block (0, 65, 6). It starts
        // stopped and must be running after the first shot.
        BlockPos board = puck.blockPosition().offset(-3, 4, 2);
        level.setBlockAndUpdate(board, ModBlocks.SCOREBOARD.defaultBlockState());
        ScoreboardBlockEntity scoreboard = (ScoreboardBlockEntity) level.getBlockEntity(board);
        assertFalse(scoreboard.isRunning());

        rightClick(alice);
        // Alice grabs the puck and then hits the puck she carries. It is released and shot along
        // her facing, +z, with 1.2 forward and 0.1 up.
        assertEquals(InteractionResult.SUCCESS, hit(alice, puck));
        assertFalse(puck.hasCarrier());
        assertMotion(0, 0.1, 1.2, puck);
        assertTrue(scoreboard.isRunning());

        // Bob takes Alice's spot and grabs the puck, which has not moved because no tick ran.
        // Alice's right click then passes instead of taking the puck from Bob.
        bob.teleportTo(0.5, 65, 5.5);
        rightClick(bob);
        assertEquals(InteractionResult.PASS, rightClick(alice));
        // Facing +x at yaw -90, Alice's hit steals the puck from Bob with a weaker push of 0.5
        // forward and 0.05 up.
        alice.setYRot(-90);
        assertEquals(InteractionResult.SUCCESS, hit(alice, puck));
        assertFalse(puck.hasCarrier());
        assertMotion(0.5, 0.05, 0, puck);

        // A sprinting hit on the puck, which is now loose, must leave its motion at (2.5, 0.15,
        // 0).
        alice.setSprinting(true);
        hit(alice, puck);
        assertMotion(2.5, 0.15, 0, puck);

        // With slot 1 selected instead of the stick, the hit passes, and the puck neither takes
        // damage nor moves.
        alice.getInventory().setSelectedSlot(1);
        puck.setDeltaMovement(Vec3.ZERO);
        assertEquals(InteractionResult.PASS, hit(alice, puck));
        assertFalse(puck.hurtServer(level, new DamageSource(alice), 5));
        assertEquals(Vec3.ZERO, puck.getDeltaMovement());
    }

    @Test
    void stickHitOnBlockShootsCarriedElseClosestPuckNearTheBlock() {
        MinecraftServer server = TestServer.start();
        ServerLevel level = server.overworld();
        ServerPlayer alice = server.getPlayerList().join("Alice", level);
        ServerPlayer bob = server.getPlayerList().join("Bob", level);
        AttackBlockCallback hitBlock = AttackBlockCallback.EVENT.invoker();
        BlockPos ice = new BlockPos(0, 64, 8);
        // No puck exists yet, so hitting a block passes.
        assertEquals(InteractionResult.PASS, hitBlock.interact(alice, level, MAIN, ice, Direction.UP));

        PuckEntity carried = puck(level, 0.5, 6.5);
        rightClick(alice);
        // A carried puck is shot on any block hit, even one as far away as the origin, with the
        // same motion as an entity hit.
        assertEquals(InteractionResult.SUCCESS, hitBlock.interact(alice, level, MAIN, BlockPos.ZERO, Direction.UP));
        assertFalse(carried.hasCarrier());
        assertMotion(0, 0.1, 1.2, carried);

        // The shot puck is moved to z 30, out of the next search. Close at (0.5, 8.8) lies nearer
        // the ice at (0, 64, 8) than other at (1.5, 9.9), so only close is shot.
        carried.teleportTo(0.5, 65, 30);
        PuckEntity close = puck(level, 0.5, 8.8);
        PuckEntity other = puck(level, 1.5, 9.9);
        assertEquals(InteractionResult.SUCCESS, hitBlock.interact(alice, level, MAIN, ice, Direction.UP));
        assertMotion(0, 0.1, 1.2, close);
        assertEquals(Vec3.ZERO, other.getDeltaMovement());

        close.teleportTo(0.5, 65, 30);
        // Bob grabs other, and Alice's block hit then steals it with the same 0.5 forward and 0.05
        // up push as the entity-hit steal.
        bob.teleportTo(1.5, 65, 8.5);
        rightClick(bob);
        assertTrue(other.isCarriedBy(bob));
        hitBlock.interact(alice, level, MAIN, ice, Direction.UP);
        assertFalse(other.hasCarrier());
        assertMotion(0, 0.05, 0.5, other);

        // Without the stick selected, the block hit passes.
        alice.getInventory().setSelectedSlot(1);
        assertEquals(InteractionResult.PASS, hitBlock.interact(alice, level, MAIN, ice, Direction.UP));
    }
}
