// Stand-in for Minecraft's FormattedCharSequence: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.util;

/** The text of a component as it would be drawn. */
public record FormattedCharSequence(String text) {
}
