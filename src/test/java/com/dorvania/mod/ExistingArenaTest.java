/*
 * Puts a single rink ice block five blocks north of the shared spawn before anyone joins. It then
 * checks that the first join does not build an arena: there is no scoreboard block entity 11 above
 * spawn and there are no pucks. The player still receives the red #1 jersey and a fixed standing
 * spot.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** JOBS.md 2, after a restart (a fresh JVM): rink ice 5 blocks north of the first joiner means an arena is there. */
class ExistingArenaTest {

    @Test
    void restartFindsTheArenaAndDoesNotRebuildIt() {
        MinecraftServer server = TestServer.start();
        ServerLevel level = server.overworld();
        BlockPos c = level.getSharedSpawnPos();
        level.setBlockAndUpdate(c.offset(0, 0, -5), ModBlocks.RINK_ICE.defaultBlockState());

        ServerPlayer alice = server.getPlayerList().join("Alice", level);
        assertNull(level.getBlockEntity(c.above(11)));
        assertEquals(List.of(), TestServer.all(level, PuckEntity.class));
        assertEquals("Red #1 Jersey", alice.getItemBySlot(EquipmentSlot.CHEST).get(DataComponents.CUSTOM_NAME).getString());
        // The expected spot is spawn x + 0.5, y + 1, z + 5.5, which is centred on top of the block
        // five south of spawn. For example, a spawn at (0, 64, 0) gives (0.5, 65, 5.5).
        assertEquals(new Vec3(c.getX() + 0.5, c.getY() + 1, c.getZ() + 5.5), alice.position());
    }
}
