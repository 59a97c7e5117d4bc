// Stand-in for the game's EntityRenderer: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

/**
 * Copies an entity into a render state, then submits what to draw for it.
 */
public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    /**
     * Fills the base fields from the entity's current position; the stand-in has no light
     * engine, so everything is full bright.
     */
    public void extractRenderState(T entity, S state, float partialTick) {
        state.lightCoords = 0xF000F0;
    }

    /** The base submits nothing. */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
    }
}
