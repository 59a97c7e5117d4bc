/*
 * Draws the puck with its baked model on a solid textured layer, raised slightly off the ground
 * and squashed to three quarters of its height. The model is baked once in the constructor and
 * reused every frame. submit wraps its translate and scale in a push/pop pair, so the transforms
 * apply only to the model and not to the superclass submit that follows.
 */
package com.dorvania.mod.client.renderer;

import com.dorvania.mod.client.model.PuckEntityModel;
import com.dorvania.mod.entity.PuckEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Renders the puck entity with its model, flattened vertically.
 */
public class PuckEntityRenderer extends EntityRenderer<PuckEntity, EntityRenderState> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("hockey", "textures/entity/puck.png");
    /**
     * The render type is built once from the texture and shared by every instance of this
     * renderer.
     */
    private static final RenderType LAYER = RenderTypes.entitySolid(TEXTURE);

    private final PuckEntityModel model;

    public PuckEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new PuckEntityModel(context.bakeLayer(PuckEntityModel.LAYER_LOCATION));
    }

    @Override
    public void submit(EntityRenderState state, PoseStack matrices, SubmitNodeCollector queue, CameraRenderState cameraRenderState) {
        // The push here is matched by the pop below, so the offset and flatten never reach later
        // submissions.
        matrices.pushPose();

        // Position the puck slightly above the entity origin
        matrices.translate(0, 0.05, 0);

        // Flatten vertically
        matrices.scale(1.0f, 0.75f, 1.0f);

        // Submit the model
        queue.submitModel(
                this.model,
                state,
                matrices,
                LAYER,
                state.lightCoords,
                OverlayTexture.NO_OVERLAY,
                0,
                null
        );

        // The pose is popped before calling super, so the base renderer sees the untouched pose
        // rather than the puck's offset and flattening.
        matrices.popPose();
        super.submit(state, matrices, queue, cameraRenderState);
    }

    @Override
    public EntityRenderState createRenderState() {
        // A plain entity state is enough, because submit reads only base fields such as
        // lightCoords.
        return new EntityRenderState();
    }
}
