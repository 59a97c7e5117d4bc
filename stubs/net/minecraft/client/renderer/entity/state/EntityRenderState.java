// Stand-in for the game's EntityRenderState: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.entity.state;

/**
 * What an entity renderer copies out of its entity for one frame.
 */
public class EntityRenderState {
    public int lightCoords;
}
