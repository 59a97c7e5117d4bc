// Stand-in for Minecraft's ServerGamePacketListenerImpl: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

/** The server side of one player's connection. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }
}
