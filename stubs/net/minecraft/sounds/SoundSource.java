// Stand-in for Minecraft's SoundSource: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS
}
