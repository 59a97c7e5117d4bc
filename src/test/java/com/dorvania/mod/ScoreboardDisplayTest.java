/*
 * Renders client frames of the jumbotron from camera spots around and under it. It checks which
 * faces submit text and that every text reads the right way round from the camera. It also checks
 * that the clock text changes colour and value once a puck shot starts the clock. texts() does the
 * per-frame check; face() and faces() reduce each submit to the side it belongs to.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.entity.PuckEntity;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector.TextSubmit;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.EntityHitResult;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** JOBS.md 20: the jumbotron (block at 0, 75, 0) shows its faces toward the camera, readable. */
class ScoreboardDisplayTest {

    private static String face(TextSubmit t) {
        Vector3f p = t.pose().getTranslation(new Vector3f());
        // The translation tests run in order, so a text meeting several is named by the first:
        // below zero is the bottom, then south, north, east, and otherwise west.
        return p.y < 0 ? "down" : p.z > 8 ? "south" : p.z < -7 ? "north" : p.x > 8 ? "east" : "west";
    }

    private static List<TextSubmit> texts(Minecraft client, double x, double z) {
        client.player.teleportTo(x, 64, z);
        List<TextSubmit> texts = client.renderFrame(480).submits().texts;
        // The eye position is taken relative to the board block: its y is lowered by 75, and x and
        // z need no shift because the block is at 0, 0.
        Vector3f eye = new Vector3f((float) x, (float) client.player.getEyeY() - 75, (float) z);
        for (TextSubmit t : texts) {
            Vector3f right = t.pose().transformDirection(new Vector3f(1, 0, 0));
            Vector3f down = t.pose().transformDirection(new Vector3f(0, 1, 0));
            Vector3f toEye = eye.sub(t.pose().transformPosition(new Vector3f(t.x(), t.y(), 0)), new Vector3f());
            // right × down points out of the back of the text, so its dot with the vector toward
            // the eye is negative only when the eye sees the front.
            assertTrue(right.cross(down).dot(toEye) < 0, t.text() + " on " + face(t) + " reads mirrored");
        }
        return texts;
    }

    private static Set<String> faces(Minecraft client, double x, double z) {
        return texts(client, x, z).stream().map(ScoreboardDisplayTest::face).collect(Collectors.toSet());
    }

    @Test
    void facesTowardTheCameraAndUnderneathShowTheBoard() {
        MinecraftServer server = TestServer.start();
        ServerPlayer player = server.getPlayerList().join("Alice", server.overworld());
        Minecraft client = new Minecraft(server, player);

        // From the south, six lines on the south face and the same six on the bottom are
        // submitted; index 4 is the first clock text.
        List<TextSubmit> south = texts(client, 0.5, 20);
        assertEquals(List.of("RED", "vs", "BLUE", "0 - 0", "20:00", "Period 1", "RED", "vs", "BLUE", "0 - 0",
                "20:00", "Period 1"), south.stream().map(TextSubmit::text).toList());
        assertEquals(Set.of("south", "down"), south.stream().map(ScoreboardDisplayTest::face).collect(Collectors.toSet()));
        // The colour of the stopped clock; the running check below expects a different one.
        assertEquals(0xFFFFFF00, south.get(4).color());
        assertEquals(Set.of("north", "down"), faces(client, 0.5, -20));
        assertEquals(Set.of("east", "down"), faces(client, 20, 0.5));
        assertEquals(Set.of("west", "down"), faces(client, -20, 0.5));
        // From a diagonal spot the two sides facing it both show.
        assertEquals(Set.of("south", "east", "down"), faces(client, 10, 10));
        // Straight under the board, only the bottom shows.
        assertEquals(Set.of("down"), faces(client, 0.5, 0.5));

        // The puck is the one the join placed; shooting it starts the clock, and 20 ticks later it
        // reads 19:59.
        PuckEntity puck = TestServer.all(player.level(), PuckEntity.class).get(0);
        player.setYRot(-90);
        AttackEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, puck,
                new EntityHitResult());
        TestServer.tick(server, 20);
        List<TextSubmit> running = texts(client, 0.5, 20);
        assertEquals("19:59", running.get(4).text());
        assertEquals(0xFF00FF00, running.get(4).color());
    }
}
