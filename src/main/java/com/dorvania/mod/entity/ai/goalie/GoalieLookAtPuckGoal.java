package com.dorvania.mod.entity.ai.goalie;

import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Lightweight goal that only makes the goalie look at nearby pucks.
 * Runs when no other goalie goals are using the LOOK flag.
 * Works independently of rink boundaries - tracks any puck within range.
 */
public class GoalieLookAtPuckGoal extends Goal {
    private final GoalieEntity goalie;
    private PuckEntity targetPuck;

    private static final double MAX_RANGE = 30.0; // Match GoalieTrackPuckGoal

    public GoalieLookAtPuckGoal(GoalieEntity goalie) {
        this.goalie = goalie;
        // LOOK only, so it can run alongside a MOVE-only goal such as GoalieReturnToCreaseGoal.
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        targetPuck = findNearestPuck();
        return targetPuck != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The puck chosen in canUse is kept even if a nearer one appears. The search box in
        // findNearestPuck is a cube whose corners lie beyond this 30-block radius (squared 900),
        // so a corner puck is dropped at its first check. Carried pucks are included.
        return targetPuck != null && !targetPuck.isRemoved() &&
               targetPuck.distanceToSqr(goalie) <= MAX_RANGE * MAX_RANGE;
    }

    @Override
    public void tick() {
        if (targetPuck != null && !targetPuck.isRemoved()) {
            Vec3 puckPos = targetPuck.position();
            goalie.getLookControl().setLookAt(puckPos.x, puckPos.y, puckPos.z);
        }
    }

    @Override
    public void stop() {
        targetPuck = null;
    }

    /** Find nearest valid puck within extended range. */
    private PuckEntity findNearestPuck() {
        // Always search MAX_RANGE regardless of goalie state
        List<PuckEntity> pucks = goalie.level().getEntitiesOfClass(
                PuckEntity.class,
                goalie.getBoundingBox().inflate(MAX_RANGE),
                // No boundary filter - look at any nearby puck
                puck -> !puck.isRemoved()
        );

        PuckEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (PuckEntity puck : pucks) {
            double dist = puck.distanceToSqr(goalie);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = puck;
            }
        }

        return nearest;
    }
}
