// Stand-in for Minecraft's InteractionResult: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world;

/** The outcome of a use or attack; PASS lets the next handler try. */
public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
