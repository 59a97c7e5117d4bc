// Stand-in for Minecraft's DyedItemColor: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.item.component;

/** A dye colour as 0xRRGGBB. */
public record DyedItemColor(int rgb) {
}
