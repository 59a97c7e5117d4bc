// Stand-in for Minecraft's PlayerList: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** The players on the server: joining, leaving, respawning and chat to all. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** A player joins in the level, standing at its spawn, and JOIN fires. */
    public ServerPlayer join(String name, ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level, name);
        placeAtSpawn(player, level);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player),
                new PacketSender() {
                }, server);
        return player;
    }

    public void leave(ServerPlayer player) {
        players.remove(player);
        player.discard();
    }

    /** The player comes back as a new player object at the spawn, and AFTER_RESPAWN fires. */
    public ServerPlayer respawn(ServerPlayer oldPlayer, boolean alive) {
        ServerLevel level = oldPlayer.level();
        ServerPlayer newPlayer = new ServerPlayer(level, oldPlayer.getName().getString());
        leave(oldPlayer);
        placeAtSpawn(newPlayer, level);
        players.add(newPlayer);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, alive);
        return newPlayer;
    }

    private static void placeAtSpawn(ServerPlayer player, ServerLevel level) {
        BlockPos spawn = level.getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        level.addFreshEntity(player);
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        for (ServerPlayer player : players) {
            player.sendSystemMessage(message);
        }
    }
}
