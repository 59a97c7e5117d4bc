// Stand-in for Minecraft's SoundEvent: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
