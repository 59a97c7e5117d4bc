// Stand-in for the game's OverlayTexture: not the real class; only what the hockey mod calls.
package net.minecraft.client.renderer.texture;

/**
 * Overlay coordinates; the stand-in draws no hurt or white flash overlay.
 */
public final class OverlayTexture {
    public static final int NO_OVERLAY = 0;

    private OverlayTexture() {
    }
}
