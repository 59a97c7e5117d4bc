package com.dorvania.mod.block.entity;

import com.dorvania.mod.registry.ModBlockEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Holds scores, clock and period. Every change goes through sync() so it is saved and sent to
 * clients.
 */
public class ScoreboardBlockEntity extends BlockEntity {

    // Game state
    private int redScore = 0;
    private int blueScore = 0;

    // Time tracking (in ticks - 24000 ticks = 20 min period)
    private static final int PERIOD_LENGTH = 24000; // 20 minutes
    private static final int MAX_PERIODS = 3;

    private int timeRemaining = PERIOD_LENGTH;
    private int period = 1;
    private boolean running = false;

    // Orientation - which horizontal direction is the "long axis" (north-south or east-west)
    // This is used to determine which way is goal 1 vs goal 2
    private Direction longAxis = Direction.NORTH;

    public ScoreboardBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SCOREBOARD, pos, state);
    }

    // Server-side tick
    public static void tick(Level world, BlockPos pos, BlockState state, ScoreboardBlockEntity entity) {
        // Paused clocks keep timeRemaining unchanged.
        if (!entity.running) return;

        if (entity.timeRemaining > 0) {
            entity.timeRemaining--;

            // Sync to clients every second
            if (entity.timeRemaining % 20 == 0) {
                entity.sync();
            }
        } else {
            // Time ran out for this period
            if (entity.period < MAX_PERIODS) {
                entity.period++;
                entity.timeRemaining = PERIOD_LENGTH;
                // The next period is paused and full length. resumeOnPuckHit or toggleClock
                // restarts it.
                entity.running = false; // Auto-pause between periods

                entity.sync();

                // Announce period end
                world.players().forEach(player -> {
                    // 2500 is a 50-block radius squared, measured to the block's corner rather
                    // than its center.
                    if (player.distanceToSqr(pos.getX(), pos.getY(), pos.getZ()) < 2500) {
                        // The period was already incremented, so subtract 1 to name the one that
                        // ended.
                        player.sendSystemMessage(Component.literal("End of Period " + (entity.period - 1) + "!")
                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
                    }
                });
            } else {
                // Game over
                entity.running = false;
                entity.sync();

                // Announce game over
                world.players().forEach(player -> {
                    if (player.distanceToSqr(pos.getX(), pos.getY(), pos.getZ()) < 2500) {
                        String winner = entity.redScore > entity.blueScore ? "RED team wins!" :
                                       entity.blueScore > entity.redScore ? "BLUE team wins!" : "It's a tie!";
                        player.sendSystemMessage(Component.literal("Game Over! " + winner + " (" +
                            entity.redScore + " - " + entity.blueScore + ")")
                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
                    }
                });
            }
        }
    }

    // Score tracking
    public void goalScored(BlockPos goalPos) {
        // Returns before scoring, so a goal reported with no level counts for nobody.
        if (level == null) return;

        // Determine if goalPos is positive or negative along the long axis
        // Red team defends goal 1 (the one behind RED's goalie, against longAxis), so red SCORES
        // on the side that longAxis points to
        int offset;
        // Only the axis and sign of longAxis matter. For example, with NORTH, the board at z=10
        // and the goal at z=30, the offset is 20, flipped to -20, and blue scores.
        if (longAxis == Direction.NORTH || longAxis == Direction.SOUTH) {
            // Long axis is Z - compare Z coordinate
            offset = goalPos.getZ() - worldPosition.getZ();
        } else {
            // Long axis is X - compare X coordinate
            offset = goalPos.getX() - worldPosition.getX();
        }

        // Flip for NORTH and WEST (negative steps) so a positive offset always lies along longAxis
        if (longAxis == Direction.NORTH || longAxis == Direction.WEST) {
            offset = -offset;
        }

        // An offset of 0, meaning the goal is level with the board, counts for blue.
        if (offset > 0) {
            // Positive side = Red team wants to score here (their attack goal)
            redScore++;
        } else {
            // Negative side = Red team defends, so Blue scores
            blueScore++;
        }

        running = false; // Pause clock after goal
        sync();

        // Announce goal
        String scorer = offset > 0 ? "RED" : "BLUE";
        ChatFormatting color = offset > 0 ? ChatFormatting.RED : ChatFormatting.BLUE;
        level.players().forEach(player -> {
            if (player.distanceToSqr(worldPosition.getX(), worldPosition.getY(), worldPosition.getZ()) < 2500) {
                player.sendSystemMessage(Component.literal("GOAL! " + scorer + " team scores! (" +
                    redScore + " - " + blueScore + ")")
                    .withStyle(color, ChatFormatting.BOLD));
            }
        });
    }

    // Clock control
    public void toggleClock() {
        running = !running;
        sync();
    }

    public void resumeOnPuckHit() {
        // Time at 0 means the period or game has ended, so a puck hit cannot restart it. Periods
        // only exceed MAX_PERIODS if saved data held a larger value.
        if (!running && timeRemaining > 0 && period <= MAX_PERIODS) {
            running = true;
            sync();
        }
    }

    /**
     * longAxis is kept, so the rink orientation survives a reset.
     */
    public void reset() {
        redScore = 0;
        blueScore = 0;
        timeRemaining = PERIOD_LENGTH;
        period = 1;
        running = false;
        sync();
    }

    // Orientation
    public Direction getLongAxis() {
        return longAxis;
    }

    public void setLongAxis(Direction axis) {
        this.longAxis = axis;
        sync();
    }

    /**
     * setChanged marks the entity for saving. sendBlockUpdated makes the server send
     * getUpdatePacket to nearby clients.
     */
    private void sync() {
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // Getters
    public int getRedScore() { return redScore; }
    public int getBlueScore() { return blueScore; }
    public int getTimeRemaining() { return timeRemaining; }
    public int getPeriod() { return period; }
    public boolean isRunning() { return running; }

    public String getFormattedTime() {
        // Integer division truncates: 23999 ticks gives 1199 s, shown as "19:59".
        int totalSeconds = timeRemaining / 20; // ticks to seconds
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    // NBT persistence
    @Override
    protected void saveAdditional(ValueOutput view) {
        super.saveAdditional(view);
        view.putInt("RedScore", redScore);
        view.putInt("BlueScore", blueScore);
        view.putInt("TimeRemaining", timeRemaining);
        view.putInt("Period", period);
        view.putBoolean("Running", running);
        // Stored as the lowercase direction name that Direction.byName reads back.
        view.putString("LongAxis", longAxis.getSerializedName());
    }

    @Override
    protected void loadAdditional(ValueInput view) {
        super.loadAdditional(view);
        // Missing keys fall back to a fresh game. A missing LongAxis keeps the current value, and
        // an unknown name becomes NORTH.
        redScore = view.getIntOr("RedScore", 0);
        blueScore = view.getIntOr("BlueScore", 0);
        timeRemaining = view.getIntOr("TimeRemaining", PERIOD_LENGTH);
        period = view.getIntOr("Period", 1);
        running = view.getBooleanOr("Running", false);
        view.getString("LongAxis").ifPresent(name -> {
            Direction dir = Direction.byName(name);
            longAxis = dir != null ? dir : Direction.NORTH;
        });
    }

    // Sync data to client
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // The client gets the full saved data, so all fields arrive through loadAdditional.
        return saveWithoutMetadata(registryLookup);
    }
}
