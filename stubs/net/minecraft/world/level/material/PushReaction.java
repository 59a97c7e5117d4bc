// Stand-in for Minecraft's PushReaction: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, BLOCK
}
