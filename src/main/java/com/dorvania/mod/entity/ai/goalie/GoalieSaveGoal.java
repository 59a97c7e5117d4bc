package com.dorvania.mod.entity.ai.goalie;

import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Goalie save animation state machine.
 * Phases: REACTING -> BUTTERFLY -> RECOVERY (handled by stop() setting state to RECOVERY)
 * Triggered when a fast-moving puck is detected heading toward the net.
 */
public class GoalieSaveGoal extends Goal {
    private final GoalieEntity goalie;
    private PuckEntity incomingPuck;

    // Thresholds
    static final double VELOCITY_THRESHOLD = 0.4; // Puck must exceed this speed toward goal
    private static final double MAX_RANGE = 30.0;
    private static final int REACTION_TICKS = 3;
    private static final int BUTTERFLY_TICKS = 10;

    // State tracking
    private int ticksSinceStart;
    private Vec3 lungeTarget;

    public GoalieSaveGoal(GoalieEntity goalie) {
        this.goalie = goalie;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        incomingPuck = findIncomingPuck();
        return incomingPuck != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Continue until total ticks complete (stop() handles state transition)
        return ticksSinceStart < REACTION_TICKS + BUTTERFLY_TICKS;
    }

    @Override
    public void start() {
        goalie.setGoalieState(GoalieEntity.GoalieState.SAVE);
        ticksSinceStart = 0;
        // Computed once, so the lunge does not follow later changes in the puck's path.
        lungeTarget = computeLungeTarget();
    }

    @Override
    public void stop() {
        // Always sets RECOVERY, while GoalieTrackPuckGoal resets only its own TRACKING state.
        goalie.setGoalieState(GoalieEntity.GoalieState.RECOVERY);
        incomingPuck = null;
        lungeTarget = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        ticksSinceStart++;

        // The counter is incremented first, so ticks 1-3 only look and ticks 4-13 move. The goal
        // lasts REACTION_TICKS + BUTTERFLY_TICKS = 13 ticks and does not end early if the puck is
        // removed.
        if (ticksSinceStart <= REACTION_TICKS) {
            // REACTING phase: Look at puck, no movement
            if (incomingPuck != null && !incomingPuck.isRemoved()) {
                Vec3 puckPos = incomingPuck.position();
                goalie.getLookControl().setLookAt(puckPos.x, puckPos.y, puckPos.z);
            }
        } else {
            // BUTTERFLY phase: Move toward lunge target quickly
            if (lungeTarget != null) {
                // Use faster movement speed for explosive save
                goalie.getMoveControl().setWantedPosition(lungeTarget.x, goalie.getY(), lungeTarget.z, 1.5D);
            }
            // Keep looking at puck during butterfly
            if (incomingPuck != null && !incomingPuck.isRemoved()) {
                Vec3 puckPos = incomingPuck.position();
                goalie.getLookControl().setLookAt(puckPos.x, puckPos.y, puckPos.z);
            }
        }
    }

    /**
     * Compute where the goalie should lunge - a point on the puck's predicted path.
     */
    private Vec3 computeLungeTarget() {
        // Returning the goalie's own position means hold still.
        if (incomingPuck == null) {
            return goalie.position();
        }

        Vec3 puckPos = incomingPuck.position();
        Vec3 puckVel = incomingPuck.getDeltaMovement();
        Vec3 netCenter = goalie.getNetCenter();

        // Predict where puck will cross the net's plane (X or Z depending on defend direction)
        int dx = goalie.getDefendDirection().getStepX();
        int dz = goalie.getDefendDirection().getStepZ();

        double goalPlaneVal;
        double puckAxisPos;
        double puckAxisVel;

        if (dx != 0) {
            // Goal is on X axis
            goalPlaneVal = netCenter.x;
            puckAxisPos = puckPos.x;
            puckAxisVel = puckVel.x;
        } else {
            // Goal is on Z axis
            goalPlaneVal = netCenter.z;
            puckAxisPos = puckPos.z;
            puckAxisVel = puckVel.z;
        }

        // Avoid division by zero
        if (Math.abs(puckAxisVel) < 0.01) {
            // An axis speed under 0.01 would make the crossing time huge or infinite.
            return goalie.position();
        }

        // Calculate time to reach the net's plane
        double ticksToGoal = (goalPlaneVal - puckAxisPos) / puckAxisVel;

        // Reject invalid predictions (puck going wrong direction or too far out)
        if (ticksToGoal < 0 || ticksToGoal > 100) {
            return goalie.position();
        }

        // Predict crossing point on the perpendicular axis
        double crossX = puckPos.x + puckVel.x * ticksToGoal;
        // Example: axis position 10, plane 0 and axis velocity -0.5 give 20 ticks, and both
        // coordinates are advanced 20 ticks along the current velocity. Negative times (moving
        // away) and times over 100 ticks fall back above.
        double crossZ = puckPos.z + puckVel.z * ticksToGoal;

        // Project onto goalie's lateral movement axis (perpendicular to defend direction)
        double latX = -dz;
        // The defend direction rotated a quarter turn: defending (0, -1) gives (1, 0), i.e. along
        // X.
        double latZ = dx;

        Vec3 homeCenter = Vec3.atCenterOf(goalie.getHomePos());
        // This is clamped to GoalieTrackPuckGoal.POST_LIMIT. The Y of the result is unused,
        // because tick passes the goalie's current Y.
        double lateralOffset = (crossX - homeCenter.x) * latX + (crossZ - homeCenter.z) * latZ;

        // Clamp to post limits
        lateralOffset = Mth.clamp(lateralOffset, -GoalieTrackPuckGoal.POST_LIMIT,
                GoalieTrackPuckGoal.POST_LIMIT);

        // Compute target: stay level with home, move to lateral position
        return homeCenter.add(latX * lateralOffset, 0, latZ * lateralOffset);
    }

    /** Find the first puck heading toward the goal. */
    private PuckEntity findIncomingPuck() {
        // Returns the first qualifying puck in query order, not the nearest. Carried pucks are
        // skipped.
        List<PuckEntity> pucks = goalie.level().getEntitiesOfClass(
                PuckEntity.class,
                goalie.getBoundingBox().inflate(MAX_RANGE),
                puck -> !puck.isRemoved() && !puck.hasCarrier()
        );

        Vec3 netCenter = goalie.getNetCenter();

        for (PuckEntity puck : pucks) {
            Vec3 puckVel = puck.getDeltaMovement();
            // Normalized in 3D, so a height gap between puck and net center shrinks the horizontal
            // parts and lowers the dot.
            Vec3 toGoal = netCenter.subtract(puck.position()).normalize();

            // Check if puck is moving toward goal with sufficient speed
            double dot = puckVel.x * toGoal.x + puckVel.z * toGoal.z;
            // A puck moving 0.5 per tick straight at a level net gives 0.5 and qualifies.
            if (dot >= VELOCITY_THRESHOLD) {
                return puck; // Return the first incoming puck
            }
        }

        return null;
    }
}
