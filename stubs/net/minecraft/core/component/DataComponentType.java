// Stand-in for Minecraft's DataComponentType: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.core.component;

/** The key of one kind of data an item stack can carry. */
public record DataComponentType<T>(String name) {
}
