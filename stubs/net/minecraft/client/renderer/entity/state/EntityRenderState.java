// Stand-in for the game's EntityRenderState: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

/**
 * What an entity renderer copies out of its entity for one frame.
 */
public class EntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public int lightCoords;
}
