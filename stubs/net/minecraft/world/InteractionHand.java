// Stand-in for Minecraft's InteractionHand: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
