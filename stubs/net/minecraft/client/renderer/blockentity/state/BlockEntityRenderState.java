// Stand-in for the game's BlockEntityRenderState: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.blockentity.state;

/**
 * What a block entity renderer copies out of its block entity for one frame.
 */
public class BlockEntityRenderState {
    public int lightCoords;
}
