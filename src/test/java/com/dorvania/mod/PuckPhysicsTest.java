/*
 * Checks how pucks move, stop, despawn and save in the overworld where Alice has joined. The
 * static fixture (server, level, Alice) and the helpers are reused by other test classes through
 * static import. Each test places a puck with the puck item, shoots it with hit(), and ticks the
 * server by hand. land() waits until the puck rests at a given height.
 */
package com.dorvania.mod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.*;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** JOBS.md 9: puck physics. GoalTest and ScoreboardClockTest use its fixture. */
class PuckPhysicsTest {
    /**
     * Static fields initialise in order, so the server exists before ALICE joins its overworld.
     */
    static final MinecraftServer SERVER = TestServer.start();
    static final ServerLevel LEVEL = SERVER.overworld();
    static final ServerPlayer ALICE = SERVER.getPlayerList().join("Alice", LEVEL);

    /**
     * The stick is put back after the use, so later hits and stick uses act with it.
     */
    static void use(ServerPlayer p, Item item, BlockPos on) {
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
        item.useOn(new UseOnContext(p, MAIN_HAND, new BlockHitResult(Direction.UP, on)));
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.HOCKEY_STICK));
    }

    /**
     * Takes the last entity in the level's list as the new puck, so nothing else may be spawned
     * between the use and this read.
     */
    static PuckEntity place(ServerPlayer p, BlockPos on) {
        use(p, ModItems.HOCKEY_PUCK, on);
        var all = p.level().getAllEntities();
        return (PuckEntity) all.get(all.size() - 1);
    }

    /**
     * Sets the yaw first because it decides the shot's direction (90 is west, toward −x), then
     * fires the attack callback directly.
     */
    static void hit(ServerPlayer p, PuckEntity e, float yaw) {
        p.setYRot(yaw);
        AttackEntityCallback.EVENT.invoker().interact(p, p.level(), MAIN_HAND, e, new EntityHitResult());
    }

    /**
     * Ticks until the puck is at height y with zero vertical speed and returns how many ticks that
     * took; a puck that never settles there keeps the loop going.
     */
    static int land(PuckEntity e, double y) {
        int t = 0;
        for (; e.getY() != y || e.getDeltaMovement().y != 0; t++) SERVER.tickServer();
        return t;
    }

    @Test
    void shotSlidesOnIceBouncesAndStops() {
        // The puck rests on top of (0, 64, 3) at y 65. Alice stands just east of it and shoots
        // west.
        var puck = place(ALICE, new BlockPos(0, 64, 3));
        ALICE.teleportTo(1.5, 65, 3.5);
        hit(ALICE, puck, 90);
        land(puck, 65);
        var vx = puck.getDeltaMovement().x;
        SERVER.tickServer();
        // On ice, one tick multiplies horizontal speed by 0.975.
        assertEquals(vx * 0.975, puck.getDeltaMovement().x, 1e-9);
        // vx ends as the last westward speed before the bounce turns it positive.
        while (puck.getDeltaMovement().x < 0) {
            vx = puck.getDeltaMovement().x;
            SERVER.tickServer();
        }
        // The bounce reverses and halves the speed, then that tick's friction applies: vx −0.4
        // becomes 0.4 × 0.5 × 0.975 = 0.195.
        assertEquals(-vx * 0.5 * 0.975, puck.getDeltaMovement().x, 1e-9);
        TestServer.tick(SERVER, 300);
        assertEquals(Vec3.ZERO, puck.getDeltaMovement());
        assertTrue(Math.abs(puck.getX()) < 12 && puck.getY() == 65);
    }

    @Test
    void offIceFallsLandsSlowsAndDespawnsUnlessCarried() {
        // Bob is in the nether, where no rink is built, so these pucks are off ice.
        var bob = SERVER.getPlayerList().join("Bob", SERVER.nether());
        var loose = place(bob, new BlockPos(5, 70, 5));
        var carried = place(bob, new BlockPos(0, 63, 0));
        ModItems.HOCKEY_STICK.use(bob.level(), bob, MAIN_HAND);
        TestServer.tick(SERVER, 40);
        assertEquals(new Vec3(5.5, 64, 5.5), loose.position());
        hit(bob, loose, 90);
        // 40 ticks waited, plus land's ticks, plus the one tick below; the later tick(6000 −
        // ticks) brings the total since placement to exactly 6000. The puck must still exist then
        // and be gone after the 6001st tick.
        int ticks = 41 + land(loose, 64);
        var vx = loose.getDeltaMovement().x;
        SERVER.tickServer();
        // Grounded off ice, one tick multiplies horizontal speed by 0.6.
        assertEquals(vx * 0.6, loose.getDeltaMovement().x, 1e-9);
        TestServer.tick(SERVER, 6000 - ticks);
        assertFalse(loose.isRemoved());
        SERVER.tickServer();
        assertTrue(loose.isRemoved());
        ModItems.HOCKEY_STICK.use(bob.level(), bob, MAIN_HAND);
        SERVER.tickServer();
        assertFalse(carried.isRemoved());
    }

    @Test
    void survivesSaveAndLoadAndTakesNoDamage() {
        var puck = place(ALICE, new BlockPos(0, 64, -6));
        ALICE.teleportTo(0.5, 65, -5.5);
        ModItems.HOCKEY_STICK.use(LEVEL, ALICE, MAIN_HAND);
        // A reloaded copy must still report Alice as its carrier.
        assertTrue(reload(puck).isCarriedBy(ALICE));
        hit(ALICE, puck, 180);
        TestServer.tick(SERVER, 3);
        // Three ticks after the shot, saving a reloaded copy must give the same tag as saving the
        // live puck.
        assertEquals(save(puck).toString(), save(reload(puck)).toString());
        assertFalse(puck.hurtServer(LEVEL, new DamageSource(ALICE), 10f) || puck.isRemoved());
        assertSame(ModItems.HOCKEY_PUCK, puck.getPickResult().getItem());
    }

    /**
     * Writes the puck's data without its type id into a fresh tag.
     */
    static CompoundTag save(PuckEntity p) {
        var tag = new CompoundTag();
        p.saveWithoutId(new ValueOutput(tag));
        return tag;
    }

    /**
     * The copy is created in LEVEL and loaded from the saved tag but never added to the world.
     */
    static PuckEntity reload(PuckEntity p) {
        var copy = ModEntities.PUCK.create(LEVEL);
        copy.load(new ValueInput(save(p)));
        return copy;
    }

    /**
     * Text of the player's latest chat message; it throws if none was received.
     */
    static String last(ServerPlayer p) {
        return p.receivedMessages.get(p.receivedMessages.size() - 1).getString();
    }
}
