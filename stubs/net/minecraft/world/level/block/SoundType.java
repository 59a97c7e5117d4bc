// Stand-in for Minecraft's SoundType: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.level.block;

/** The sound group of a block, by name. */
public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType METAL = new SoundType("metal");
}
