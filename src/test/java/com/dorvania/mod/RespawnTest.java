/*
 * Checks the after-respawn handling. A respawned team player comes back as a new player object
 * with the stick, the same jersey and number, at the team's spawn. A player who joined only the
 * nether and never got a team respawns as Red #1.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dorvania.mod.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** JOBS.md 3: respawning through AFTER_RESPAWN. */
class RespawnTest {

    @Test
    void respawnKitsTheNewPlayerAndSendsItToItsSide() {
        MinecraftServer server = TestServer.start();
        BlockPos c = server.overworld().getSharedSpawnPos();
        // Alice joins first so that Bob becomes Blue #2.
        server.getPlayerList().join("Alice", server.overworld());
        ServerPlayer bob = server.getPlayerList().join("Bob", server.overworld());
        // Bob is moved away first, so the position check proves the respawn sends him to Blue's
        // spawn.
        bob.teleportTo(30, 64, 30);

        // respawn returns a different player object; the kit and position are checked on that new
        // one.
        ServerPlayer again = server.getPlayerList().respawn(bob, false);
        assertNotSame(bob, again);
        assertSame(ModItems.HOCKEY_STICK, again.getMainHandItem().getItem());
        assertEquals("Blue #2 Jersey", jersey(again));
        // Blue's spawn is centred on z−5, one block up (z − 4.5).
        assertEquals(new Vec3(c.getX() + 0.5, c.getY() + 1, c.getZ() - 4.5), again.position());
    }

    @Test
    void neverAssignedPlayerRespawnsAsRedOne() {
        MinecraftServer server = TestServer.start();
        ServerPlayer nina = server.getPlayerList().join("Nina", server.nether());
        // Nina joined only the nether, so she has no team before this respawn.
        ServerPlayer again = server.getPlayerList().respawn(nina, true);
        assertEquals("Red #1 Jersey", jersey(again));
        assertEquals(0xCC0000, again.getItemBySlot(EquipmentSlot.CHEST).get(DataComponents.DYED_COLOR).rgb());
    }

    private static String jersey(ServerPlayer p) {
        return p.getItemBySlot(EquipmentSlot.CHEST).get(DataComponents.CUSTOM_NAME).getString();
    }
}
