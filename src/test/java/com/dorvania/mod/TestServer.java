package com.dorvania.mod;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import standin.Loader;

/**
 * Starts the mod through fabric.mod.json as the stand-in loader does, once per JVM (each test
 * class runs in a fresh JVM), and gives a new stand-in server.
 */
final class TestServer {

    static MinecraftServer start() {
        Loader.launch();
        return new MinecraftServer();
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    static <T extends Entity> List<T> all(Level level, Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-3.0E7, -128, -3.0E7, 3.0E7, 512, 3.0E7), e -> true);
    }
}
