// Stand-in for Minecraft's EntityDataSerializer: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.network.syncher;

/** The kind of value that a synced entity data slot holds. */
public record EntityDataSerializer<T>(Class<T> type) {
}
