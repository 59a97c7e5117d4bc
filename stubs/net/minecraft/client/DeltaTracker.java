// Stand-in for the game's client DeltaTracker: not the real class; only what the hockey mod and the stand-in frame call.
package net.minecraft.client;

/**
 * The frame timing handed to HUD elements; the stand-in frame always draws at a whole tick, and
 * the mod's HUD reads nothing from it.
 */
public class DeltaTracker {
}
