/*
 * Checks the client attack-key path for the stick. With nothing targeted, a fresh press sends
 * ShootPuckPayload, and the server releases the carried puck with a fixed velocity. grab
 * re-attaches the puck by using the held item. press forces a released-then-pressed key edge over
 * two client ticks. The cases then cover a key held down, a block or entity target, a client
 * player with no stick, and a payload sent directly by a player whose selected slot holds no
 * stick.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.network.ShootPuckPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** JOBS.md 7: an attack press at nothing with the stick shoots the carried puck through the server. */
class AirSwingTest {

    @Test
    void freshPressAtAirShootsCarriedPuckOnce() {
        MinecraftServer server = TestServer.start();
        ServerPlayer alice = server.getPlayerList().join("Alice", server.overworld());
        Minecraft client = new Minecraft(server, alice);
        PuckEntity puck = new PuckEntity(alice.level(), 0.5, 65, 6.5);
        alice.level().addFreshEntity(puck);

        grab(alice, puck);
        client.hitResult = new HitResult();
        press(client);
        assertFalse(puck.hasCarrier());
        // This is the expected shot for the player's default facing: 1.2 along z with a 0.1 lift.
        assertEquals(new Vec3(0, 0.1, 1.2), puck.getDeltaMovement());

        grab(alice, puck);
        // The key is still down from the last press and nothing new was pressed, so this tick must
        // not fire again.
        client.hitResult = null;
        client.tick();
        assertTrue(puck.isCarriedBy(alice), "held key fires once");

        // Each target kind gets its own fresh press, and neither one may send the payload.
        client.hitResult = new BlockHitResult(Direction.UP, new BlockPos(0, 64, 8));
        press(client);
        client.hitResult = new EntityHitResult();
        press(client);
        assertTrue(puck.isCarriedBy(alice), "block or entity in view sends nothing");

        client.hitResult = null;
        // A newly made player has an empty hand, so the client-side stick check stops the send.
        client.player = new ServerPlayer(alice.level(), "Alice");
        press(client);
        assertTrue(puck.isCarriedBy(alice), "no stick in the client's hand sends nothing");
        client.player = alice;
        alice.getInventory().setSelectedSlot(1);
        // Sending the payload directly skips the client check, so only the server's own check on
        // the selected slot is tested.
        ClientPlayNetworking.send(new ShootPuckPayload());
        assertTrue(puck.isCarriedBy(alice), "the server ignores a player without a stick");

        alice.getInventory().setSelectedSlot(0);
        press(client);
        assertFalse(puck.hasCarrier());
    }

    private static void grab(ServerPlayer player, PuckEntity puck) {
        puck.setPos(0.5, 65, 6.5);
        // Using the held item (slot 0) while the puck sits at its spot is what attaches it. The
        // assertion fails early if the grab did not take.
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        assertTrue(puck.isCarriedBy(player));
    }

    private static void press(Minecraft client) {
        // Releasing the key for one tick first makes the next tick see a new press, even if the
        // key was already down.
        client.options.keyAttack.setDown(false);
        client.tick();
        client.options.keyAttack.setDown(true);
        client.tick();
    }
}
