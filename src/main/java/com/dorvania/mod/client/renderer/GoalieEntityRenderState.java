/*
 * Holds a per-frame snapshot of a goalie's team and behaviour state, which the goalie renderer
 * fills and reads.
 */
package com.dorvania.mod.client.renderer;

import com.dorvania.mod.entity.GoalieEntity;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class GoalieEntityRenderState extends HumanoidRenderState {
    public GoalieEntity.Team team = GoalieEntity.Team.RED;
    public GoalieEntity.GoalieState goalieState = GoalieEntity.GoalieState.IDLE;
}
