package com.dorvania.mod.entity.ai.goalie;

import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * AI goal for goalie puck tracking behavior.
 * Moves along the crease to follow puck movement.
 * Lateral movement is limited to the posts.
 * Reacts to any puck within 30 blocks (regardless of rink boundaries).
 */
public class GoalieTrackPuckGoal extends Goal {
    private final GoalieEntity goalie;
    private PuckEntity targetPuck;

    private static final double MAX_RANGE = 30.0;
    private static final double MAX_CHALLENGE_DIST = 2.5;
    private static final double CHALLENGE_FACTOR = 0.15;
    /**
     * Also the bound of the clamp in GoalieSaveGoal.computeLungeTarget.
     */
    static final double POST_LIMIT = 1.3;

    public GoalieTrackPuckGoal(GoalieEntity goalie) {
        this.goalie = goalie;
        // MOVE+LOOK flags prevent other MOVE/LOOK goals from running when tracking
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        targetPuck = findNearestPuck();
        if (targetPuck == null) {
            return false;
        }

        // Check if puck is moving toward goal (handled by GoalieSaveGoal)
        Vec3 puckVel = targetPuck.getDeltaMovement();
        Vec3 toGoal = goalie.getNetCenter().subtract(targetPuck.position()).normalize();
        double dot = puckVel.x * toGoal.x + puckVel.z * toGoal.z;
        // GoalieSaveGoal's own threshold, so the two goals hand off at one speed.
        // Only the nearest puck is tested, so a farther incoming puck does not block tracking
        // here.
        if (dot >= GoalieSaveGoal.VELOCITY_THRESHOLD) {
            return false; // Let GoalieSaveGoal handle it
        }

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (targetPuck == null || targetPuck.isRemoved()) {
            return false;
        }

        // Stop if out of range
        if (targetPuck.distanceToSqr(goalie) > MAX_RANGE * MAX_RANGE) {
            return false;
        }

        // Stop if puck is moving toward goal
        Vec3 puckVel = targetPuck.getDeltaMovement();
        Vec3 toGoal = goalie.getNetCenter().subtract(targetPuck.position()).normalize();
        double dot = puckVel.x * toGoal.x + puckVel.z * toGoal.z;
        return dot < GoalieSaveGoal.VELOCITY_THRESHOLD;
    }

    @Override
    public void start() {
        goalie.setGoalieState(GoalieEntity.GoalieState.TRACKING);
    }

    @Override
    public void stop() {
        // Leaves SAVE or RECOVERY from GoalieSaveGoal in place.
        if (goalie.getGoalieState() == GoalieEntity.GoalieState.TRACKING) {
            goalie.setGoalieState(GoalieEntity.GoalieState.IDLE);
        }
        targetPuck = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (targetPuck == null || targetPuck.isRemoved()) {
            return;
        }

        // Get net center
        Vec3 netCenter = goalie.getNetCenter();

        // Get puck position
        Vec3 puckPos = targetPuck.position();

        // Calculate direction from net center to puck
        Vec3 netToPuck = puckPos.subtract(netCenter);
        double distToPuck = netToPuck.horizontalDistance();

        // This also guards the division by distToPuck below. Challenge distance example: a puck 10
        // blocks out gives 1.5, and from about 16.7 blocks on it caps at 2.5.
        if (distToPuck < 0.1) {
            return; // Puck is essentially at net center, don't move
        }

        // Limit challenge distance
        double challengeDist = Math.min(distToPuck * CHALLENGE_FACTOR, MAX_CHALLENGE_DIST);

        // Direction from net (normalized)
        Vec3 dir = new Vec3(netToPuck.x / distToPuck, 0, netToPuck.z / distToPuck);

        // Target position = net center + direction * distance
        Vec3 targetPos = netCenter.add(dir.x * challengeDist, 0, dir.z * challengeDist);

        // Split the target into forward and lateral offsets relative to home
        int dx = goalie.getDefendDirection().getStepX();
        int dz = goalie.getDefendDirection().getStepZ();

        // Lateral axis (perpendicular to defend direction, along crease)
        double latX = -dz;
        double latZ = dx;

        Vec3 homeCenter = Vec3.atCenterOf(goalie.getHomePos());
        Vec3 offset = targetPos.subtract(homeCenter);

        // Lateral clamping - must stay between the posts
        double lateralOffset = offset.x * latX + offset.z * latZ;
        // Only the lateral part is clamped. The forward offset is kept as computed.
        lateralOffset = Mth.clamp(lateralOffset, -POST_LIMIT, POST_LIMIT);

        // Forward offset along the defend direction
        double forwardOffset = offset.x * dx + offset.z * dz;

        // Reconstruct target position with clamped lateral offset
        targetPos = homeCenter.add(
                dx * forwardOffset + latX * lateralOffset,
                0,
                dz * forwardOffset + latZ * lateralOffset
        );

        // Move toward target
        goalie.getMoveControl().setWantedPosition(targetPos.x, goalie.getY(), targetPos.z, 1.0D);

        // Look at puck
        goalie.getLookControl().setLookAt(puckPos.x, puckPos.y, puckPos.z);
    }

    /** Find nearest puck within range (validity checked in canUse). */
    private PuckEntity findNearestPuck() {
        // Always search MAX_RANGE (30 blocks) regardless of goalie's current position
        List<PuckEntity> pucks = goalie.level().getEntitiesOfClass(
                PuckEntity.class,
                goalie.getBoundingBox().inflate(MAX_RANGE),
                // No boundary filter - goalies can interact with any nearby puck
                puck -> !puck.isRemoved()
        );

        // On equal distance the first puck found is kept. The query box is a cube, so a corner
        // puck beyond the 30-block radius that canContinueToUse enforces is dropped at its first
        // check.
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
