// Stand-in for Minecraft's ServerPlayer: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** A player connected to the server. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }
}
