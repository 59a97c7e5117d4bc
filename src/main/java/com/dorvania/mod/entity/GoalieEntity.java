/*
 * Defines an invulnerable, persistent mob that guards a net. Four AI goals handle saves, puck
 * tracking, returning to the crease and looking at the puck, while tick itself deflects fast
 * incoming pucks and clears slow ones. Team and behaviour state are kept in synced entity data as
 * enum ordinals, so the client renderer can read them. Home position and defend direction are
 * plain server fields set by callers and saved with the entity. The defend direction points away
 * from the net: the net centre lies one block behind home against it, and clears travel along it.
 */
package com.dorvania.mod.entity;

import com.dorvania.mod.entity.ai.goalie.GoalieLookAtPuckGoal;
import com.dorvania.mod.entity.ai.goalie.GoalieReturnToCreaseGoal;
import com.dorvania.mod.entity.ai.goalie.GoalieSaveGoal;
import com.dorvania.mod.entity.ai.goalie.GoalieTrackPuckGoal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Goalie entity: a PathfinderMob that automatically defends a hockey net.
 * Tracks the puck, attempts saves, and deflects or clears pucks.
 */
public class GoalieEntity extends PathfinderMob {

    public enum Team {
        RED, BLUE
    }

    public enum GoalieState {
        IDLE, TRACKING, SAVE, RECOVERY
    }

    /**
     * Both synced values are stored as ordinals, and their getters map out-of-range values back to
     * a default instead of throwing.
     */
    private static final EntityDataAccessor<Integer> TEAM_ORDINAL =
            SynchedEntityData.defineId(GoalieEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> GOALIE_STATE_ORDINAL =
            SynchedEntityData.defineId(GoalieEntity.class, EntityDataSerializers.INT);

    // Deflection bounce-off strength
    private static final double DEFLECT_REBOUND = 0.35;

    // Net configuration (set when spawned or loaded)
    private BlockPos homePos = BlockPos.ZERO;
    private Direction defendDirection = Direction.NORTH;

    public GoalieEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
        this.setInvulnerable(true);
        this.setPersistenceRequired();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The RED and IDLE defaults match the fallbacks used by the getters.
        builder.define(TEAM_ORDINAL, Team.RED.ordinal());
        builder.define(GOALIE_STATE_ORDINAL, GoalieState.IDLE.ordinal());
    }

    public static AttributeSupplier.Builder createGoalieAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    @Override
    protected void registerGoals() {
        // Save and tracking goals share the highest priority
        this.goalSelector.addGoal(0, new GoalieSaveGoal(this));
        // With equal priority 0, neither of these goals can interrupt the other, and both take
        // precedence over the return and look goals.
        this.goalSelector.addGoal(0, new GoalieTrackPuckGoal(this));
        this.goalSelector.addGoal(1, new GoalieReturnToCreaseGoal(this));
        this.goalSelector.addGoal(2, new GoalieLookAtPuckGoal(this));
    }

    // === Team accessors ===

    public Team getHockeyTeam() {
        int ord = this.entityData.get(TEAM_ORDINAL);
        Team[] values = Team.values();
        // For example, a stored 5 falls outside 0..1 and reads as RED.
        return ord >= 0 && ord < values.length ? values[ord] : Team.RED;
    }

    public void setTeam(Team team) {
        this.entityData.set(TEAM_ORDINAL, team.ordinal());
    }

    // === State accessors ===

    public GoalieState getGoalieState() {
        int ord = this.entityData.get(GOALIE_STATE_ORDINAL);
        GoalieState[] values = GoalieState.values();
        // Ordinals 0 to 3 map to states, and anything else, such as -1, reads as IDLE.
        return ord >= 0 && ord < values.length ? values[ord] : GoalieState.IDLE;
    }

    public void setGoalieState(GoalieState state) {
        this.entityData.set(GOALIE_STATE_ORDINAL, state.ordinal());
    }

    // === Position / direction ===

    public BlockPos getHomePos() {
        return homePos;
    }

    public void setHome(BlockPos pos) {
        this.homePos = pos;
    }

    public Direction getDefendDirection() {
        return defendDirection;
    }

    public void setDefendDirection(Direction dir) {
        this.defendDirection = dir;
    }

    /**
     * Get the center of the net opening in world coordinates.
     */
    public Vec3 getNetCenter() {
        // One block behind the home position, opposite the defend direction
        Vec3 center = Vec3.atCenterOf(homePos);
        // For example, home (10,64,20) facing SOUTH (z step +1) has block centre (10.5,64.5,20.5),
        // so the net centre is (10.5,65.0,19.5).
        return center.add(defendDirection.getStepX() * -1.0, 0.5,
                defendDirection.getStepZ() * -1.0);
    }

    /**
     * This counts the ticks left before a resting puck may be cleared. It is only decremented on
     * the server, once per tick.
     */
    private int clearCooldown = 0;

    @Override
    public void tick() {
        super.tick();
        // Puck velocities are changed only on the server side.
        if (!this.level().isClientSide()) {
            if (clearCooldown > 0) clearCooldown--;

            // Check if puck is near and deflect it
            List<PuckEntity> nearbyPucks = this.level().getEntitiesOfClass(
                    PuckEntity.class,
                    this.getBoundingBox().inflate(1.0),
                    p -> !p.hasCarrier()
            );

            for (PuckEntity puck : nearbyPucks) {
                Vec3 puckVel = puck.getDeltaMovement();
                // Only horizontal speed is measured, so a puck moving mostly vertically counts as
                // slow.
                double speed = puckVel.horizontalDistance();

                // Pucks faster than 0.15 that move toward the goalie are deflected, whatever the
                // cooldown; once bounced they move away and are left alone. Speeds from 0.05 to
                // 0.15 are left alone. Slower pucks are cleared only when the cooldown is zero,
                // and each deflection pushes that clear back 20 ticks.
                if (speed > 0.15 && puckVel.x * (this.getX() - puck.getX())
                        + puckVel.z * (this.getZ() - puck.getZ()) > 0) {
                    // Bounce puck away from the goalie and slightly upward
                    double bounceX = -puckVel.x * DEFLECT_REBOUND + (Math.random() - 0.5) * 0.1;
                    // For example, a velocity of (0.4, 0, 0) rebounds to about -0.14 on x, plus up
                    // to ±0.05 of random jitter on each axis.
                    double bounceZ = -puckVel.z * DEFLECT_REBOUND + (Math.random() - 0.5) * 0.1;
                    puck.setDeltaMovement(new Vec3(bounceX, 0.05, bounceZ));
                    // needsSync is set after each velocity change in this loop.
                    puck.needsSync = true;
                    clearCooldown = 20; // 1 second before next clear
                } else if (speed < 0.05 && clearCooldown <= 0) {
                    // Puck is resting near the goalie - clear it away from the net
                    int dx = defendDirection.getStepX();
                    int dz = defendDirection.getStepZ();
                    double spread = (Math.random() - 0.5) * 0.6;
                    // The clear moves at 1.2 along the defend direction, with up to ±0.3 of
                    // sideways spread on the perpendicular axis. For example, NORTH (0,-1) with a
                    // spread of 0.2 gives (0.2, -1.2).
                    double clearX = dx * 1.2 + (-dz) * spread;
                    double clearZ = dz * 1.2 + dx * spread;
                    puck.setDeltaMovement(new Vec3(clearX, 0.1, clearZ));
                    puck.needsSync = true;
                    clearCooldown = 40; // 2 seconds between clears
                }
            }
        }
    }

    @Override
    public boolean isPushable() {
        // The goalie cannot be pushed, and hurtServer rejects all damage, so collisions and hits
        // cannot move it out of the crease.
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel world, DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean requiresCustomPersistence() {
        return true;
    }

    // === NBT serialization ===

    @Override
    protected void readAdditionalSaveData(ValueInput view) {
        super.readAdditionalSaveData(view);
        // A missing key defaults to ordinal 0, which is RED or IDLE, and out-of-range values are
        // handled later by the getters.
        this.entityData.set(TEAM_ORDINAL, view.getIntOr("GoalieTeam", 0));
        this.entityData.set(GOALIE_STATE_ORDINAL, view.getIntOr("GoalieState", 0));
        int hx = view.getIntOr("HomeX", 0);
        int hy = view.getIntOr("HomeY", 0);
        int hz = view.getIntOr("HomeZ", 0);
        this.homePos = new BlockPos(hx, hy, hz);
        // The default ordinal 2 is NORTH in Direction's order, which matches the field default and
        // the fallback below.
        int dirOrd = view.getIntOr("DefendDir", 2);
        Direction[] dirs = Direction.values();
        this.defendDirection = dirOrd >= 0 && dirOrd < dirs.length ? dirs[dirOrd] : Direction.NORTH;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput view) {
        super.addAdditionalSaveData(view);
        // Raw ordinals are written under the same keys that readAdditionalSaveData reads back.
        view.putInt("GoalieTeam", this.entityData.get(TEAM_ORDINAL));
        view.putInt("GoalieState", this.entityData.get(GOALIE_STATE_ORDINAL));
        view.putInt("HomeX", this.homePos.getX());
        view.putInt("HomeY", this.homePos.getY());
        view.putInt("HomeZ", this.homePos.getZ());
        view.putInt("DefendDir", this.defendDirection.ordinal());
    }
}
