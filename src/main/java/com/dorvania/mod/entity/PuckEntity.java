/*
 * A puck entity moves itself each tick instead of using the engine's physics. It applies its own
 * gravity, lands on the top face of blocks, bounces off full blocks at half speed, and slows with
 * ice or ground friction. While a synced carrier UUID is set, each tick pins the puck in front of
 * that player, resets its age and skips the simulation. On the server, a puck inside a goal block
 * that moves against the goal's facing fast enough reports a goal to the nearest scoreboard, and a
 * new puck spawns on the ice below it. Age, velocity and carrier are saved and restored.
 */
package com.dorvania.mod.entity;

import com.dorvania.mod.block.GoalBlock;
import com.dorvania.mod.block.RinkIceBlock;
import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.registry.ModEntities;
import com.dorvania.mod.registry.ModItems;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class PuckEntity extends Entity {
    /**
     * Subtracted from vy on each tick the puck is not resting on a surface.
     */
    private static final double GRAVITY = 0.04;
    /**
     * A wall hit reverses and halves that axis's velocity, so vx 0.3 becomes -0.15.
     */
    private static final double BOUNCE_FACTOR = 0.5;
    /**
     * Multiplies horizontal speed each tick on ice, so about 60% of the speed remains after 20
     * ticks (0.975^20 ≈ 0.60). On other ground it drops to 60% in a single tick.
     */
    private static final double ICE_FRICTION = 0.975;
    private static final double GROUND_FRICTION = 0.6;
    /**
     * Counted in ticks. The age resets to 0 on every carried tick, and an uncarried puck is
     * discarded once the age exceeds this value.
     */
    private static final int MAX_AGE = 6000; // 5 minutes
    private static final double CARRY_DISTANCE = 1.5; // Distance in front of player's feet

    /**
     * Holds the carrier's UUID as text, and the empty string means no carrier. Because it is
     * synced entity data, hasCarrier gives the same answer on client and server.
     */
    private static final EntityDataAccessor<String> CARRIER_UUID =
            SynchedEntityData.defineId(PuckEntity.class, EntityDataSerializers.STRING);

    private final InterpolationHandler interpolator = new InterpolationHandler(this, 3);
    /**
     * Ticks since spawn, load or the last carried tick. It is persisted as "PuckAge".
     */
    private int puckAge = 0;

    public PuckEntity(EntityType<?> type, Level world) {
        super(type, world);
    }

    public PuckEntity(Level world, double x, double y, double z) {
        super(ModEntities.PUCK, world);
        setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(CARRIER_UUID, "");
    }

    @Override
    protected double getDefaultGravity() {
        // Zero, so the engine adds no gravity of its own. Gravity comes only from GRAVITY in tick.
        return 0;
    }

    @Override
    public MovementEmission getMovementEmission() {
        return MovementEmission.NONE;
    }

    @Override
    public @Nullable InterpolationHandler getInterpolation() {
        return this.interpolator;
    }

    public boolean hasCarrier() {
        return !entityData.get(CARRIER_UUID).isEmpty();
    }

    /**
     * Returns null both when the field is empty and when the text is not a valid UUID. A malformed
     * value is left in place, so hasCarrier still reports true for it.
     */
    public UUID getCarrierUuid() {
        String uuidStr = entityData.get(CARRIER_UUID);
        if (uuidStr.isEmpty()) {
            return null;
        }
        try {
            return UUID.fromString(uuidStr);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setCarrier(Player player) {
        entityData.set(CARRIER_UUID, player.getUUID().toString());
    }

    public void clearCarrier() {
        entityData.set(CARRIER_UUID, "");
    }

    /**
     * Calling this can clear the carrier. That happens when the player cannot be found, is dead or
     * removed, or is more than 10 blocks away (squared distance 100). Callers therefore see null
     * and an emptied field in the same tick.
     */
    public Player getCarrierPlayer() {
        UUID uuid = getCarrierUuid();
        if (uuid == null) {
            return null;
        }
        if (level() == null) {
            return null;
        }
        Player player = level().getPlayerByUUID(uuid);
        if (player == null || !player.isAlive() || player.isRemoved()) {
            clearCarrier();
            return null;
        }
        // Clear carrier if too far away (teleported or something)
        if (player.distanceToSqr(this) > 100.0) {
            clearCarrier();
            return null;
        }
        return player;
    }

    public boolean isCarriedBy(Player player) {
        UUID uuid = getCarrierUuid();
        return uuid != null && uuid.equals(player.getUUID());
    }

    /**
     * The order is: advance interpolation, age and despawn, then carry, then free movement, then
     * the server-side goal check. The despawn test skips carried pucks, so a held puck never
     * expires.
     */
    @Override
    public void tick() {
        super.tick();

        // Movement and collisions are handled manually below
        noPhysics = true;

        // Advance interpolation
        interpolator.interpolate();

        puckAge++;

        // Despawn after 5 minutes if not carried
        if (puckAge > MAX_AGE && !hasCarrier()) {
            discard();
            return;
        }

        // While carried, position is locked to the player and no physics simulation is needed
        if (hasCarrier()) {
            Player carrier = getCarrierPlayer();
            if (carrier != null) {
                // Calculate position in front of player
                float yaw = carrier.getYRot();
                // The yaw is turned into a facing vector. Yaw 0 gives (0, +1), so the puck sits
                // 1.5 blocks toward +Z. Yaw 90 gives (-1, 0), so it sits 1.5 blocks toward -X, at
                // the carrier's foot height.
                double rad = Math.toRadians(yaw);
                double dx = -Math.sin(rad);
                double dz = Math.cos(rad);

                // The old position is recorded before moving, so rendering can blend from the
                // previous spot to the new one.
                xo = getX();
                yo = getY();
                zo = getZ();
                setPos(carrier.getX() + dx * CARRY_DISTANCE, carrier.getY(), carrier.getZ() + dz * CARRY_DISTANCE);
                setDeltaMovement(Vec3.ZERO);
                puckAge = 0;
                return;
            } else {
                // Player gone, clear carrier state
                clearCarrier();
            }
        }

        Level world = level();
        Vec3 vel = getDeltaMovement();
        double vx = vel.x;
        double vy = vel.y;
        double vz = vel.z;

        // Save previous position for interpolation
        xo = getX();
        yo = getY();
        zo = getZ();

        boolean onGround = false;

        // Check if resting on ground/ice
        BlockPos belowPos = BlockPos.containing(getX(), getY() - 0.05, getZ());
        BlockState belowState = world.getBlockState(belowPos);
        // Full conductor blocks and goal blocks count as floor. The puck is on the ground when its
        // Y is within [-0.01, 0.1) of the top face. For a block at y=64, a puck at 65.05 counts as
        // grounded and, if not rising, snaps to 65.
        if (belowState.isRedstoneConductor(world, belowPos) || belowState.getBlock() instanceof GoalBlock) {
            double surfaceY = belowPos.getY() + 1.0;
            if (getY() - surfaceY < 0.1 && getY() - surfaceY >= -0.01) {
                onGround = true;
                if (vy <= 0) {
                    setPos(getX(), surfaceY, getZ());
                    vy = 0;
                }
            }
        }

        // Apply gravity
        if (!onGround) {
            vy -= GRAVITY;
        }

        // Calculate proposed new position
        double newX = getX() + vx;
        double newZ = getZ() + vz;
        double halfW = getBbWidth() / 2.0;

        // Check horizontal collision with walls
        if (vx != 0) {
            // The leading edge of the bounding box is tested at the proposed X, at the current Z
            // and just above the feet. X and Z are tested separately, so hitting an X wall
            // diagonally keeps the Z motion.
            double edgeX = vx > 0 ? newX + halfW : newX - halfW;
            if (isSolidWall(world, edgeX, getY() + 0.1, getZ())) {
                vx = -vx * BOUNCE_FACTOR;
                newX = getX() + vx;
                needsSync = true;
            }
        }
        if (vz != 0) {
            double edgeZ = vz > 0 ? newZ + halfW : newZ - halfW;
            if (isSolidWall(world, getX(), getY() + 0.1, edgeZ)) {
                vz = -vz * BOUNCE_FACTOR;
                newZ = getZ() + vz;
                needsSync = true;
            }
        }

        // Apply vertical movement
        double newY;
        // When grounded and not rising, Y is kept. Otherwise landing is tested at the new X/Z. For
        // example, Y 65.02 with vy -0.08 gives 64.94, which is inside block 64, so it is raised to
        // 65 and vy becomes 0. This landing test ignores goal blocks, unlike the resting test
        // above.
        if (onGround && vy <= 0) {
            newY = getY(); // Stay in place on ground
        } else {
            newY = getY() + vy;

            // Ground collision
            BlockPos landPos = BlockPos.containing(newX, newY - 0.05, newZ);
            if (world.getBlockState(landPos).isRedstoneConductor(world, landPos)) {
                double surface = landPos.getY() + 1.0;
                if (newY <= surface) {
                    newY = surface;
                    vy = 0;
                }
            }
        }

        setPos(newX, newY, newZ);

        // Apply friction
        if (onGround) {
            // The friction is chosen from the block under the puck at the start of the tick, not
            // at the new position. Only vx and vz are damped here; vy is zero or upward when
            // grounded.
            double friction = isIce(belowState.getBlock()) ? ICE_FRICTION : GROUND_FRICTION;
            vx *= friction;
            vz *= friction;
        } else {
            // Slight air resistance
            vx *= 0.99;
            vz *= 0.99;
            vy *= 0.99;
        }

        // Minimum velocity threshold
        if (Math.abs(vx) < 0.0003) vx = 0;
        if (Math.abs(vz) < 0.0003) vz = 0;

        // The goal check below reads this velocity, so scoring uses the speed after friction and
        // after the small-speed cutoff.
        setDeltaMovement(vx, vy, vz);

        // Check for goal scoring (only on server)
        if (!world.isClientSide()) {
            checkGoalScoring();
        }
    }

    /**
     * Ice decides both the friction and the respawn height in findIceLevel.
     */
    private static boolean isIce(Block block) {
        return block instanceof RinkIceBlock || block == Blocks.ICE || block == Blocks.PACKED_ICE
                || block == Blocks.BLUE_ICE;
    }

    /**
     * Goal blocks are excluded so a puck can slide into a net, while other full conductor blocks
     * reflect it.
     */
    private boolean isSolidWall(Level world, double x, double y, double z) {
        BlockPos pos = BlockPos.containing(x, y, z);
        BlockState state = world.getBlockState(pos);

        // Goal blocks are not solid - puck can enter them
        if (state.getBlock() instanceof GoalBlock) {
            return false;
        }

        return state.isRedstoneConductor(world, pos);
    }

    private void checkGoalScoring() {
        Level world = level();

        // Check if puck is inside a goal block
        BlockPos puckPos = blockPosition();
        BlockState state = world.getBlockState(puckPos);

        if (!(state.getBlock() instanceof GoalBlock)) {
            return;
        }

        // Puck must be traveling toward the open face (against the goal's FACING)
        Direction facing = state.getValue(GoalBlock.FACING);

        Vec3 vel = getDeltaMovement();
        // A negative dot product means the puck moves against FACING. For example, with FACING
        // north (step z = -1), a velocity z of 0.3 gives -0.3 and passes. The speed test after it
        // only uses horizontal speed.
        double dot = vel.x * facing.getStepX() + vel.z * facing.getStepZ();
        if (dot >= 0) {
            return; // Puck is exiting the goal, not entering
        }

        // Need sufficient speed to score
        double speed = Math.sqrt(vel.x * vel.x + vel.z * vel.z);
        if (speed < 0.02) {
            return;
        }

        // Find nearest scoreboard within 35 blocks
        ScoreboardBlockEntity scoreboard = findNearestScoreboard(world, puckPos);
        if (scoreboard != null) {
            scoreboard.goalScored(puckPos);

            // Spawn new puck on the ice below the scoreboard
            BlockPos scoreboardPos = scoreboard.getBlockPos();
            // The puck is centered on the scoreboard's column with its feet on top of the ice
            // block found below it.
            PuckEntity newPuck = new PuckEntity(world,
                    scoreboardPos.getX() + 0.5,
                    findIceLevel(world, scoreboardPos) + 1.0,
                    scoreboardPos.getZ() + 0.5);
            world.addFreshEntity(newPuck);
        }

        world.playSound(null, puckPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.BLOCKS, 1.0F, 2.0F);
        discard();
    }

    /**
     * Checks 21 positions, from the scoreboard's own Y down to 20 below. If none is ice, the
     * scoreboard's Y is returned, so the puck appears one block above the scoreboard.
     */
    private int findIceLevel(Level world, BlockPos center) {
        // Scan downward from the scoreboard to find the ice surface
        for (int y = center.getY(); y >= center.getY() - 20; y--) {
            BlockPos checkPos = new BlockPos(center.getX(), y, center.getZ());
            if (isIce(world.getBlockState(checkPos).getBlock())) {
                return y;
            }
        }
        return center.getY();
    }

    /**
     * Scans a 71 × 71 × 46 box, which is 231,886 positions per scored goal. The strict less-than
     * keeps the first scoreboard found on ties, in x, then z, then y order starting at -35.
     */
    private ScoreboardBlockEntity findNearestScoreboard(Level world, BlockPos goalPos) {
        ScoreboardBlockEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;

        // Scan 35 blocks horizontally, 5 below and 40 above, for a scoreboard
        for (int x = -35; x <= 35; x++) {
            for (int z = -35; z <= 35; z++) {
                for (int y = -5; y <= 40; y++) {
                    BlockPos checkPos = goalPos.offset(x, y, z);
                    if (world.getBlockEntity(checkPos) instanceof ScoreboardBlockEntity sbe) {
                        double dist = goalPos.distSqr(checkPos);
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = sbe;
                        }
                    }
                }
            }
        }

        return nearest;
    }

    @Override
    public boolean isPickable() {
        return true; // Allow players to pick up the puck
    }

    @Override
    public boolean canBeCollidedWith(@org.jetbrains.annotations.Nullable Entity entity) {
        return true; // Allow collision for pickup interaction
    }

    @Override
    public ItemStack getPickResult() {
        // This is the item given by pick-block on the puck.
        return new ItemStack(ModItems.HOCKEY_PUCK);
    }

    @Override
    public boolean hurtServer(ServerLevel world, DamageSource source, float amount) {
        // Returning false means damage has no effect on the puck.
        return false;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput view) {
        // Missing keys default to zero. Velocity is set only when it is non-zero, and the carrier
        // is set only if the key exists, otherwise it stays at the defined empty string.
        puckAge = view.getIntOr("PuckAge", 0);
        double vx = view.getDoubleOr("PuckVelX", 0.0);
        double vy = view.getDoubleOr("PuckVelY", 0.0);
        double vz = view.getDoubleOr("PuckVelZ", 0.0);
        if (vx != 0 || vy != 0 || vz != 0) {
            setDeltaMovement(vx, vy, vz);
        }
        view.getString("CarrierUUID").ifPresent(uuid -> entityData.set(CARRIER_UUID, uuid));
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput view) {
        view.putInt("PuckAge", puckAge);
        Vec3 vel = getDeltaMovement();
        view.putDouble("PuckVelX", vel.x);
        view.putDouble("PuckVelY", vel.y);
        view.putDouble("PuckVelZ", vel.z);
        // The carrier key is written only when a carrier exists, which keeps the empty-string
        // default on load.
        String carrier = entityData.get(CARRIER_UUID);
        if (!carrier.isEmpty()) {
            view.putString("CarrierUUID", carrier);
        }
    }
}
