/*
 * Renders one client frame for a joined player and inspects what the renderers submitted. It
 * expects one texture per goalie team plus the puck, the puck's pose matrix, the scoreboard clock
 * text, the HUD period label, and no missing textures. It then switches the red goalie to blue in
 * the SAVE state and renders again. This shows that texture and render state follow each entity's
 * current team and state.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.client.model.PuckEntityModel;
import com.dorvania.mod.client.renderer.GoalieEntityRenderState;
import com.dorvania.mod.entity.GoalieEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** JOBS.md 19: the client entrypoint's renderers and HUD element, drawn in one stand-in frame. */
class ClientFrameTest {

    @Test
    void frameBuildsEveryRegisteredRendererAndTheHud() {
        MinecraftServer server = TestServer.start();
        ServerPlayer player = server.getPlayerList().join("Alice", server.overworld());
        Minecraft client = new Minecraft(server, player);
        Minecraft.Frame frame = client.renderFrame(480);

        List<String> textures = frame.submits().models.stream()
                .map(SubmitNodeCollector.ModelSubmit::texture).map(Object::toString).sorted().toList();
        assertEquals(List.of("hockey:textures/entity/goalie_blue.png", "hockey:textures/entity/goalie_red.png",
                "hockey:textures/entity/puck.png"), textures);
        SubmitNodeCollector.ModelSubmit puck = frame.submits().models.stream()
                .filter(m -> m.model() instanceof PuckEntityModel).findFirst().orElseThrow();
        // m31 is the pose's y translation, so the puck is drawn 0.05 above its origin. The y
        // diagonal is 0.75 while x stays at 1, so only the height is squashed.
        assertEquals(0.05f, puck.pose().m31(), 1e-6f);
        assertEquals(0.75f, puck.pose().m11(), 1e-6f);
        assertEquals(1f, puck.pose().m00(), 1e-6f);
        assertTrue(frame.submits().texts.stream().anyMatch(t -> t.text().equals("20:00")));
        assertTrue(frame.gui().texts.stream().anyMatch(t -> t.text().equals("P1")));
        assertEquals(List.of(), frame.missingTextures());

        // The goalies are found among the entities already in the level, not created by the test.
        GoalieEntity red = TestServer.all(player.level(), GoalieEntity.class).stream()
                .filter(g -> g.getHockeyTeam() == GoalieEntity.Team.RED).findFirst().orElseThrow();
        red.setTeam(GoalieEntity.Team.BLUE);
        red.setGoalieState(GoalieEntity.GoalieState.SAVE);
        List<SubmitNodeCollector.ModelSubmit> goalies = client.renderFrame(480).submits().models.stream()
                .filter(m -> m.state() instanceof GoalieEntityRenderState).toList();
        assertEquals(List.of("hockey:textures/entity/goalie_blue.png", "hockey:textures/entity/goalie_blue.png"),
                goalies.stream().map(m -> m.texture().toString()).toList());
        // Both goalies now use the blue texture, but exactly one carries SAVE, so the render state
        // is filled from each entity separately.
        assertEquals(1, goalies.stream().filter(m -> m.state() instanceof GoalieEntityRenderState s
                && s.team == GoalieEntity.Team.BLUE && s.goalieState == GoalieEntity.GoalieState.SAVE).count());
    }
}
