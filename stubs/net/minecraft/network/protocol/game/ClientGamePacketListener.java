// Stand-in for Minecraft's ClientGamePacketListener: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.network.protocol.game;

/** The client side of the game connection. */
public interface ClientGamePacketListener {
}
