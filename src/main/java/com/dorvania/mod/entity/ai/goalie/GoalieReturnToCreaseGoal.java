package com.dorvania.mod.entity.ai.goalie;

import com.dorvania.mod.entity.GoalieEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * AI goal that brings the goalie back to the home position when displaced.
 * This is triggered when the goalie is pushed too far from the crease.
 */
public class GoalieReturnToCreaseGoal extends Goal {
    private final GoalieEntity goalie;

    // Distance thresholds (squared)
    private static final double MAX_DIST_SQ = 16.0; // 4 blocks from home - triggers return
    /**
     * Hysteresis: the return starts beyond 4 blocks and continues until within 1.5, so the goal
     * does not flicker at one edge.
     */
    private static final double STOP_DIST_SQ = 2.25; // 1.5 blocks - stop returning

    public GoalieReturnToCreaseGoal(GoalieEntity goalie) {
        this.goalie = goalie;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        Vec3 home = Vec3.atCenterOf(goalie.getHomePos());
        // Horizontal distance only. The goalie's own Y replaces home's, and the move target keeps
        // the current Y too.
        double distSq = goalie.position().distanceToSqr(home.x, goalie.getY(), home.z);
        return distSq > MAX_DIST_SQ;
    }

    @Override
    public boolean canContinueToUse() {
        Vec3 home = Vec3.atCenterOf(goalie.getHomePos());
        double distSq = goalie.position().distanceToSqr(home.x, goalie.getY(), home.z);
        return distSq > STOP_DIST_SQ;
    }

    @Override
    public void start() {
        // Set movement target to home position
        Vec3 home = Vec3.atCenterOf(goalie.getHomePos());
        goalie.getMoveControl().setWantedPosition(home.x, goalie.getY(), home.z, 1.0D);
    }

    @Override
    public void tick() {
        // Keep moving toward home
        Vec3 home = Vec3.atCenterOf(goalie.getHomePos());
        goalie.getMoveControl().setWantedPosition(home.x, goalie.getY(), home.z, 1.0D);
    }
}
