/*
 * Draws goalies as humanoids on the standard player model, with a red or blue texture chosen each
 * frame. extractRenderState first lets the superclass fill the humanoid pose data, then copies the
 * team and goalie state from the entity into the render state. getTextureLocation then reads only
 * the team from that snapshot, never the entity itself.
 */
package com.dorvania.mod.client.renderer;

import com.dorvania.mod.entity.GoalieEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.Identifier;

public class GoalieEntityRenderer extends HumanoidMobRenderer<GoalieEntity, GoalieEntityRenderState, HumanoidModel<GoalieEntityRenderState>> {

    private static final Identifier TEXTURE_RED = Identifier.fromNamespaceAndPath("hockey", "textures/entity/goalie_red.png");
    private static final Identifier TEXTURE_BLUE = Identifier.fromNamespaceAndPath("hockey", "textures/entity/goalie_blue.png");

    public GoalieEntityRenderer(EntityRendererProvider.Context context) {
        // Use default player model (not slim arms)
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
    }

    @Override
    public Identifier getTextureLocation(GoalieEntityRenderState state) {
        // Any team other than BLUE, including the RED default, gets the red texture.
        return state.team == GoalieEntity.Team.BLUE ? TEXTURE_BLUE : TEXTURE_RED;
    }

    @Override
    public GoalieEntityRenderState createRenderState() {
        return new GoalieEntityRenderState();
    }

    @Override
    public void extractRenderState(GoalieEntity entity, GoalieEntityRenderState state, float tickDelta) {
        // The superclass call comes first, so the shared humanoid fields are set before the
        // goalie-specific ones are added.
        super.extractRenderState(entity, state, tickDelta);
        state.team = entity.getHockeyTeam();
        state.goalieState = entity.getGoalieState();
    }
}
