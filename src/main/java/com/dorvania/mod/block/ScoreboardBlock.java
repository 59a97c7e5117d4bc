/*
 * Ties this block to a ScoreboardBlockEntity. The block creates the entity, gives the server a
 * ticker that runs ScoreboardBlockEntity.tick, and sends an empty-handed use either to reset
 * (while sneaking) or to toggleClock. Every state change happens on the server side, and the block
 * itself keeps no state.
 */
package com.dorvania.mod.block;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Scoreboard and jumbotron block. Right-click toggles the clock; sneak right-click resets the
 * game.
 */
public class ScoreboardBlock extends Block implements EntityBlock {

    public ScoreboardBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ScoreboardBlockEntity(pos, state);
    }

    /**
     * The clock only runs on the server; clients get its state through the update packet.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type) {
        // Returning null for the client, or for any other block entity type, installs no ticker
        // there. The type check also makes the unchecked cast below sound, because T must then be
        // the scoreboard type.
        if (world.isClientSide() || type != ModBlockEntities.SCOREBOARD) {
            return null;
        }
        // The method reference is typed for ScoreboardBlockEntity first and only then widened to
        // T, which the check above guarantees is the same type.
        return (BlockEntityTicker<T>) (BlockEntityTicker<ScoreboardBlockEntity>) ScoreboardBlockEntity::tick;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The client does nothing here but still reports SUCCESS. The instanceof also covers a
        // position whose block entity is missing or of another type, in which case nothing
        // changes.
        if (!world.isClientSide() && world.getBlockEntity(pos) instanceof ScoreboardBlockEntity scoreboard) {
            if (player.isShiftKeyDown()) {
                scoreboard.reset();
            } else {
                scoreboard.toggleClock();
            }
        }
        return InteractionResult.SUCCESS;
    }
}
