// Stand-in for Minecraft's Packet: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.network.protocol;

/** A message for the listener type T. */
public interface Packet<T> {
}
