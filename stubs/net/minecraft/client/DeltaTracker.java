// Stand-in for the game's client DeltaTracker: not the real class; only what the hockey mod and the stand-in frame call.
package net.minecraft.client;

/**
 * The partial tick handed to HUD elements; the stand-in frame always draws at a whole tick (1.0).
 */
public class DeltaTracker {
    private final float partialTick;

    public DeltaTracker(float partialTick) {
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return this.partialTick;
    }
}
