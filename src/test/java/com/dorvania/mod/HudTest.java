/*
 * Checks the HUD scoreboard bar in rendered frames. A player in the nether gets no bar. An
 * overworld player at width 640 gets team labels, scores, clock and period at fixed positions and
 * colours. The score changes after a goal, and the clock changes after 20 ticks of running. A
 * client with no player draws no fill.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvania.mod.entity.PuckEntity;

import java.util.List;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.Test;

/** JOBS.md 21: the HUD bar appears once a scoreboard was drawn and follows it. */
class HudTest {

    private static List<String> bar(GuiGraphicsExtractor gui) {
        // Turns each text into text@x/hexcolour, so a whole bar can be compared as one list.
        return gui.texts.stream().map(t -> t.text() + "@" + t.x() + "/" + Integer.toHexString(t.color())).toList();
    }

    private static void shoot(ServerPlayer player, PuckEntity puck) {
        AttackEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, puck,
                new EntityHitResult());
    }

    @Test
    void barShowsTheDrawnBoardAndFollowsItsGoalsAndClock() {
        MinecraftServer server = TestServer.start();
        ServerPlayer bob = server.getPlayerList().join("Bob", server.nether());
        GuiGraphicsExtractor gui = new Minecraft(server, bob).renderFrame(480).gui();
        assertEquals(List.of(), gui.fills);
        assertEquals(List.of(), gui.texts);

        ServerPlayer alice = server.getPlayerList().join("Alice", server.overworld());
        Level level = alice.level();
        Minecraft client = new Minecraft(server, alice);
        gui = client.renderFrame(640).gui();
        // At width 640 the fill spans x 240 to 400, which is 160 wide and centred on 320, and y 4
        // to 26, in black with alpha 0xCC.
        assertEquals(new GuiGraphicsExtractor.Fill(240, 4, 400, 26, 0xCC000000), gui.fills.get(0));
        assertEquals(List.of("RED@248/ffff4444", "0@296/ffffffff", "0@338/ffffffff", "BLUE@368/ff4499ff",
                "20:00@305/ffffff00", "P1@248/ffaaaaaa"), bar(gui));

        // The puck sits near the north net, and yaw 180 faces north. Sprinting is set before the
        // shot.
        PuckEntity puck = new PuckEntity(level, 0.5, 65, -18.9);
        level.addFreshEntity(puck);
        alice.setYRot(180);
        alice.setSprinting(true);
        shoot(alice, puck);
        TestServer.tick(server, 1);
        assertEquals(List.of("RED@248/ffff4444", "1@296/ffffffff", "0@338/ffffffff", "BLUE@368/ff4499ff",
                "20:00@305/ffffff00", "P1@248/ffaaaaaa"), bar(client.renderFrame(640).gui()));

        // Hitting the replacement puck starts the stopped clock again. After 20 ticks it reads
        // 19:59, and its colour has changed from yellow to green.
        alice.setYRot(-90);
        shoot(alice, TestServer.all(level, PuckEntity.class).get(0));
        TestServer.tick(server, 20);
        assertEquals("19:59@305/ff00ff00", bar(client.renderFrame(640).gui()).get(4));

        // With no client player, the bar is not drawn at all.
        client.player = null;
        assertEquals(List.of(), client.renderFrame(640).gui().fills);
    }
}
