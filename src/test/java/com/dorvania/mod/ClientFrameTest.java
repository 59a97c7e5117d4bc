package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.client.model.PuckEntityModel;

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
        Minecraft.Frame frame = new Minecraft(server, player).renderFrame(480, 270);

        List<String> textures = frame.submits().models.stream()
                .map(SubmitNodeCollector.ModelSubmit::texture).map(Object::toString).sorted().toList();
        assertEquals(List.of("hockey:textures/entity/goalie_blue.png", "hockey:textures/entity/goalie_red.png",
                "hockey:textures/entity/puck.png"), textures);
        assertTrue(frame.submits().models.stream().anyMatch(m -> m.model() instanceof PuckEntityModel));
        assertTrue(frame.submits().texts.stream().anyMatch(t -> t.text().equals("20:00")));
        assertTrue(frame.gui().texts.stream().anyMatch(t -> t.text().equals("P1")));
        assertEquals(List.of(), frame.missingTextures());
    }
}
