/*
 * Defines a goal frame built from blocks whose state pairs a horizontal facing with one of six
 * parts: a bottom row and a top row, each with left, center and right cells. Placement sets only
 * the facing, so a placed block starts as the default bottom-center part. Targeting always uses a
 * full cube. Collision is empty for both center parts and a thin vertical slab for the outer ones,
 * so entities pass through the opening but hit the posts.
 */
package com.dorvania.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GoalBlock extends Block {

    /**
     * Limited to the four horizontal directions, which are the cases the post-shape switch handles
     * explicitly.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Values are stored by the lowercase names each GoalPart returns from getSerializedName.
     */
    public static final EnumProperty<GoalPart> PART = EnumProperty.create("part", GoalPart.class);

    public enum GoalPart implements StringRepresentable {
        BOTTOM_LEFT("bottom_left"),
        BOTTOM_CENTER("bottom_center"),
        BOTTOM_RIGHT("bottom_right"),
        TOP_LEFT("top_left"),
        TOP_CENTER("top_center"),
        TOP_RIGHT("top_right");

        private final String name;

        GoalPart(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            // These strings are the part values as written in serialized block states.
            return this.name;
        }
    }

    public GoalBlock(BlockBehaviour.Properties settings) {
        super(settings);
        // Placement starts from this default and changes only FACING, so every placed block keeps
        // BOTTOM_CENTER as its part.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(PART, GoalPart.BOTTOM_CENTER));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or setting them on a state fails.
        builder.add(FACING, PART);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Uses the opposite of the placer's look direction so the front faces the placer; a player
        // looking east gets facing WEST.
        return this.defaultBlockState()
                .setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Full block for breaking/interaction detection
        return Shapes.block();
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        GoalPart part = state.getValue(PART);
        Direction facing = state.getValue(FACING);

        // Center parts have no collision (goal opening center)
        if (part == GoalPart.BOTTOM_CENTER || part == GoalPart.TOP_CENTER) {
            // An empty shape lets entities pass through the middle cells of the frame.
            return Shapes.empty();
        }

        // Outer parts are posts - full height, thin width
        return getPostShape(facing, part);
    }

    /**
     * Picks a 2-pixel slab, full height and full depth, on the side that counts as left or right
     * for the given facing. Bottom and top posts share a shape because only left versus right is
     * tested.
     */
    private VoxelShape getPostShape(Direction facing, GoalPart part) {
        // Post dimensions: 2 pixels wide, full 16 pixels tall
        // bottom_left and top_left are left posts
        // bottom_right and top_right are right posts
        boolean isLeft = (part == GoalPart.BOTTOM_LEFT || part == GoalPart.TOP_LEFT);

        return switch (facing) {
            // For NORTH the left post spans x 0 to 2 and the right spans x 14 to 16; SOUTH swaps
            // them, since left and right turn with the facing.
            case NORTH -> isLeft
                    ? Block.box(0, 0, 0, 2, 16, 16)
                    : Block.box(14, 0, 0, 16, 16, 16);
            case SOUTH -> isLeft
                    ? Block.box(14, 0, 0, 16, 16, 16)
                    : Block.box(0, 0, 0, 2, 16, 16);
            // East and west put the slabs on the z edges instead, with WEST mirroring EAST.
            case EAST -> isLeft
                    ? Block.box(0, 0, 0, 16, 16, 2)
                    : Block.box(0, 0, 14, 16, 16, 16);
            case WEST -> isLeft
                    ? Block.box(0, 0, 14, 16, 16, 16)
                    : Block.box(0, 0, 0, 16, 16, 2);
            // FACING only takes horizontal values, so this arm just makes the switch expression
            // complete.
            default -> Shapes.block();
        };
    }
}
