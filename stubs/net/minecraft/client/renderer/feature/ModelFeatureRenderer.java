// Stand-in for the game's ModelFeatureRenderer: not the real class; only what the hockey mod calls.
package net.minecraft.client.renderer.feature;

/**
 * Holds the block-breaking overlay type; the stand-in's frame never passes one.
 */
public final class ModelFeatureRenderer {

    private ModelFeatureRenderer() {
    }

    /** A block's breaking progress, drawn over its model. */
    public record CrumblingOverlay(int progress) {
    }
}
