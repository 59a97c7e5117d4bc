// Stand-in for Minecraft's RegistryFriendlyByteBuf: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.network;

/** The buffer that a payload codec writes into; the mod's only codec writes nothing. */
public class RegistryFriendlyByteBuf {
}
