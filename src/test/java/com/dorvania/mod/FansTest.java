/*
 * Checks villager head and body yaw against puck positions after server ticks, using one server
 * started in arena(). The first test uses the arena's own fans around the centre puck. The second
 * places its own puck and three villagers far away to separate three rules: invulnerability, the
 * 60-block range, and a turn only on every fifth tick.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.entity.PuckEntity;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** JOBS.md 13: invulnerable villagers face the nearest puck within 60 blocks. */
class FansTest {
    static MinecraftServer server;
    static ServerLevel level;

    @BeforeAll
    static void arena() {
        server = TestServer.start();
        level = server.overworld();
        server.getPlayerList().join("Alice", level);
    }

    static Villager villager(double x, double z, boolean invulnerable) {
        Villager villager = new Villager(EntityType.VILLAGER, level);
        villager.setPos(x, 64, z);
        villager.setInvulnerable(invulnerable);
        level.addFreshEntity(villager);
        return villager;
    }

    @Test
    void arenaFansFaceTheCentrePuck() {
        PuckEntity puck = TestServer.all(level, PuckEntity.class).get(0);
        TestServer.tick(server, 5);
        List<Villager> near = TestServer.all(level, Villager.class).stream()
                .filter(v -> v.isInvulnerable() && v.distanceToSqr(puck) < 3600).toList();
        assertTrue(near.size() > 50);
        for (Villager fan : near) {
            double yaw = Math.toRadians(fan.getYHeadRot());
            double dx = puck.getX() - fan.getX(), dz = puck.getZ() - fan.getZ();
            // Projects the unit facing (-sin yaw, cos yaw) onto the normalised direction to the
            // puck. A result of 1 means the fan looks straight at it.
            assertEquals(1.0, (-Math.sin(yaw) * dx + Math.cos(yaw) * dz) / Math.hypot(dx, dz), 1e-5);
            assertEquals(fan.getYHeadRot(), fan.yBodyRot);
        }
    }

    @Test
    void fanAngleEveryFifthTickOnlyForInvulnerableWithinSixty() {
        // x 1000 keeps this setup clear of the arena. The puck is 10 from fan, about 10.2 from
        // plain, and exactly 60 from far, so far must count as out of range.
        PuckEntity puck = new PuckEntity(level, 1010, 64, 0);
        level.addFreshEntity(puck);
        Villager fan = villager(1000, 0, true);
        Villager plain = villager(1000, 2, false);
        Villager far = villager(950, 0, true);
        // Ticks until the first turn, for at most five ticks, because the phase of the fifth-tick
        // update is not known.
        for (int i = 0; i < 5 && fan.getYHeadRot() == 0; i++) {
            TestServer.tick(server, 1);
        }
        // With the puck due east (+x), the yaw is -90: -sin(-90°) = 1 along x.
        assertEquals(-90.0f, fan.getYHeadRot());
        assertEquals(-90.0f, fan.yBodyRot);
        assertEquals(0.0f, plain.getYHeadRot());
        assertEquals(0.0f, far.getYHeadRot());
        // Moving the puck due north (-z) must leave the fan unchanged for four ticks. The fifth
        // tick then turns it to -180.
        puck.setPos(1000, 64, -10);
        TestServer.tick(server, 4);
        assertEquals(-90.0f, fan.getYHeadRot());
        TestServer.tick(server, 1);
        assertEquals(-180.0f, fan.getYHeadRot(), 1e-4);
    }
}
