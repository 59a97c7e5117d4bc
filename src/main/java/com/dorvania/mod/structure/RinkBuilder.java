package com.dorvania.mod.structure;

import com.dorvania.mod.block.GoalBlock;
import com.dorvania.mod.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Builds an ice hockey rink with line markings, boards, glass, cut corners, goals and benches.
 */
public class RinkBuilder {

    // Rink half-dimensions (blocks from center)
    private static final int HALF_LENGTH = 25;  // 51 blocks total length
    private static final int HALF_WIDTH = 12;   // 25 blocks total width

    // Wall heights
    private static final int BOARD_HEIGHT = 1;   // 1 block - low boards
    private static final int GLASS_HEIGHT_SIDES = 1;  // 1 block glass above boards on sides
    private static final int GLASS_HEIGHT_ENDS = 2;   // 2 blocks glass above boards at ends (behind goals)
    private static final int CLEAR_HEIGHT = 8;   // Air above rink

    // Corner radius
    private static final int CORNER_RADIUS = 3;
    private static final int GOAL_INSET = 3;

    // Goal dimensions
    private static final int GOAL_HALF_WIDTH = 1;  // 3 blocks wide
    private static final int GOAL_HEIGHT = 2;      // 2 blocks tall

    // Line positions (from center)
    private static final int BLUE_LINE_OFFSET = 10;   // Blue lines at ±10
    private static final int GOAL_LINE_OFFSET = 22;   // Goal lines at ±22

    /**
     * Builds a complete rink at the specified position.
     * @param world The world to build in
     * @param center The center position of the rink (center ice)
     * @param facing The direction the rink's length runs along
     */
    public static void buildRink(Level world, BlockPos center, Direction facing) {
        // facing must be horizontal, because getClockWise rejects UP and DOWN. The +w side
        // therefore lies to the right when looking along longDir.
        Direction longDir = facing;
        Direction shortDir = facing.getClockWise();

        // Build the ice surface with markings
        for (int l = -HALF_LENGTH; l <= HALF_LENGTH; l++) {
            for (int w = -HALF_WIDTH; w <= HALF_WIDTH; w++) {
                // Skip if in corner radius area
                if (isInCorner(l, w)) continue;

                // Negative offsets move the opposite way along each axis. l=-25, w=12 lands 25
                // blocks against longDir and 12 blocks along shortDir.
                BlockPos pos = getOffset(center, longDir, shortDir, l, w, 0);
                int absL = Math.abs(l);

                // Center line (red, two blocks wide)
                if (l >= -1 && l <= 0) {
                    world.setBlockAndUpdate(pos, ModBlocks.RED_LINE_ICE.defaultBlockState());
                }
                // Blue lines
                else if (absL >= BLUE_LINE_OFFSET && absL <= BLUE_LINE_OFFSET + 1) {
                    world.setBlockAndUpdate(pos, ModBlocks.BLUE_LINE_ICE.defaultBlockState());
                }
                // Goal lines (red)
                else if (absL >= GOAL_LINE_OFFSET && absL <= GOAL_LINE_OFFSET + 1) {
                    world.setBlockAndUpdate(pos, ModBlocks.RED_LINE_ICE.defaultBlockState());
                } else {
                    world.setBlockAndUpdate(pos, ModBlocks.RINK_ICE.defaultBlockState());
                }

                // Clear air above
                for (int y = 1; y <= CLEAR_HEIGHT; y++) {
                    world.setBlockAndUpdate(pos.above(y), Blocks.AIR.defaultBlockState());
                }
            }
        }

        // Center circle marking (red ring)
        for (int l = -6; l <= 6; l++) {
            for (int w = -6; w <= 6; w++) {
                double dist = Math.sqrt(l * l + w * w);
                // This ring spans radius 4 to 5.5. Cells at distance 6 are left as plain ice.
                if (dist >= 4.0 && dist <= 5.5) {  // Ring
                    BlockPos pos = getOffset(center, longDir, shortDir, l, w, 0);
                    if (!isInCorner(l, w)) {
                        world.setBlockAndUpdate(pos, ModBlocks.RED_LINE_ICE.defaultBlockState());
                    }
                }
            }
        }

        // Center face-off dot
        world.setBlockAndUpdate(getOffset(center, longDir, shortDir, 0, 0, 0),
                ModBlocks.RED_LINE_ICE.defaultBlockState());

        // Face-off dots (red)
        int[][] faceoffDots = {
            {-18, -6}, {-18, 6},  // Negative end zone
            {18, -6}, {18, 6}     // Positive end zone
        };

        for (int[] dot : faceoffDots) {
            BlockPos pos = getOffset(center, longDir, shortDir, dot[0], dot[1], 0);
            world.setBlockAndUpdate(pos, ModBlocks.RED_LINE_ICE.defaultBlockState());

            // Small circle around dot
            for (int dl = -3; dl <= 3; dl++) {
                for (int dw = -3; dw <= 3; dw++) {
                    double dist = Math.sqrt(dl * dl + dw * dw);
                    // Each face-off ring spans radius 2.5 to 3.5 around its dot. The dot itself
                    // stays red from the line above.
                    if (dist >= 2.5 && dist <= 3.5) {
                        BlockPos circlePos = getOffset(center, longDir, shortDir, dot[0] + dl, dot[1] + dw, 0);
                        if (Math.abs(dot[0] + dl) <= HALF_LENGTH && Math.abs(dot[1] + dw) <= HALF_WIDTH) {
                            if (!isInCorner(dot[0] + dl, dot[1] + dw)) {
                                world.setBlockAndUpdate(circlePos, ModBlocks.RED_LINE_ICE.defaultBlockState());
                            }
                        }
                    }
                }
            }
        }

        // Goal crease (semi-circle of radius 3 in front of each goal)
        for (int sign = -1; sign <= 1; sign += 2) {
            int goalL = sign * GOAL_LINE_OFFSET;
            int inward = -sign; // Direction into the ice

            // dl runs only toward center ice, so this makes a half disc. It is drawn after the
            // goal lines, so the crease colour replaces the goal line across |w| of 3 or less. For
            // example, with sign=1 it covers l=22 down to l=19.
            for (int dl = 0; dl <= 3; dl++) {
                for (int dw = -3; dw <= 3; dw++) {
                    double dist = Math.sqrt(dl * dl + dw * dw);
                    if (dist <= 3.0) {
                        int l = goalL + inward * dl;
                        if (Math.abs(l) <= HALF_LENGTH && Math.abs(dw) <= HALF_WIDTH) {
                            BlockPos pos = getOffset(center, longDir, shortDir, l, dw, 0);
                            world.setBlockAndUpdate(pos, ModBlocks.BLUE_LINE_ICE.defaultBlockState());
                        }
                    }
                }
            }
        }

        // Build the boards (walls) around the rink
        for (int l = -HALF_LENGTH; l <= HALF_LENGTH; l++) {
            for (int w = -HALF_WIDTH; w <= HALF_WIDTH; w++) {
                // Only build edges (not interior ice)
                boolean isEdge = (l == -HALF_LENGTH || l == HALF_LENGTH ||
                                  w == -HALF_WIDTH || w == HALF_WIDTH);
                if (!isEdge) continue;
                if (isInCorner(l, w)) continue;

                // Build boards
                for (int h = 1; h <= BOARD_HEIGHT; h++) {
                    BlockPos pos = getOffset(center, longDir, shortDir, l, w, h);
                    world.setBlockAndUpdate(pos, ModBlocks.RINK_BOARD.defaultBlockState());
                }

                // Build glass above boards
                // Skip bench section on the +HALF_WIDTH side (-8 to 8 along long axis)
                // Skip penalty box section on the -HALF_WIDTH side (-5 to 5 along long axis)
                boolean isBenchSection = (w == HALF_WIDTH && l >= -8 && l <= 8);
                boolean isPenaltySection = (w == -HALF_WIDTH && l >= -5 && l <= 5);

                if (!isBenchSection && !isPenaltySection) {
                    // Taller glass behind goals (at ends of the rink)
                    boolean isBehindGoal = Math.abs(l) >= 20;
                    int glassH = isBehindGoal ? GLASS_HEIGHT_ENDS : GLASS_HEIGHT_SIDES;
                    // The glass starts directly above the top board block.
                    for (int h = BOARD_HEIGHT + 1; h <= BOARD_HEIGHT + glassH; h++) {
                        BlockPos pos = getOffset(center, longDir, shortDir, l, w, h);
                        world.setBlockAndUpdate(pos, Blocks.GLASS.defaultBlockState());
                    }
                }
            }
        }

        // Build cut corner boards/glass
        // Negative long, negative short
        placeCornerBoards(world, center, longDir, shortDir, -HALF_LENGTH, -HALF_WIDTH);
        // Negative long, positive short
        placeCornerBoards(world, center, longDir, shortDir, -HALF_LENGTH, HALF_WIDTH);
        // Positive long, negative short
        placeCornerBoards(world, center, longDir, shortDir, HALF_LENGTH, -HALF_WIDTH);
        // Positive long, positive short
        placeCornerBoards(world, center, longDir, shortDir, HALF_LENGTH, HALF_WIDTH);

        // Goal at the negative end, facing along longDir
        placeGoal(world, center, longDir, shortDir, -GOAL_LINE_OFFSET, longDir, false);
        // Goal at the positive end, facing the opposite way - swap left/right parts so "left" stays correct
        placeGoal(world, center, longDir, shortDir, GOAL_LINE_OFFSET, longDir.getOpposite(), true);

        // Player benches on the +HALF_WIDTH side - start right at the boards
        buildBench(world, center, longDir, shortDir, -8, -3, HALF_WIDTH, 1);
        buildBench(world, center, longDir, shortDir, 3, 8, HALF_WIDTH, 1);

        // Penalty benches on the -HALF_WIDTH side - start right at the boards
        buildBench(world, center, longDir, shortDir, -5, -2, -HALF_WIDTH, -1);
        buildBench(world, center, longDir, shortDir, 2, 5, -HALF_WIDTH, -1);

        // Place scorekeeper table between the two penalty benches
        // Positioned in the 3-block gap, one block outside the boards
        for (int l = -1; l <= 1; l++) {
            // The table is placed after the benches. At l=±1 it replaces the h=1 glass of the
            // penalty bench side walls, which stand at the same w=-13.
            BlockPos tablePos = getOffset(center, longDir, shortDir, l, -13, 1);
            world.setBlockAndUpdate(tablePos, Blocks.DARK_OAK_SLAB.defaultBlockState());
        }
    }

    /**
     * Build a bench structure with seating and backing.
     * Benches are positioned right at the boards with minimal gap.
     * @param startL Start position along long axis
     * @param endL End position along long axis
     * @param boardW Position of boards on short axis (±HALF_WIDTH)
     * @param outwardSign Direction to build toward (+1 for +HALF_WIDTH side, -1 for -HALF_WIDTH side)
     */
    private static void buildBench(Level world, BlockPos center, Direction longDir, Direction shortDir,
                                   int startL, int endL, int boardW, int outwardSign) {
        // With boardW=12 and outwardSign=1, the floor is at w=13 and 14, the seat is at w=14, and
        // the back wall is at w=15.
        int benchDepth = 2;
        for (int l = startL; l <= endL; l++) {
            // Build floor and seats outward from boards
            for (int d = 1; d <= benchDepth; d++) {
                BlockPos floorPos = getOffset(center, longDir, shortDir, l, boardW + outwardSign * d, 0);
                world.setBlockAndUpdate(floorPos, Blocks.SMOOTH_STONE.defaultBlockState());

                // Seat on the outer row
                if (d == benchDepth) {
                    // Place the stairs used as a seat
                    BlockPos seatPos = floorPos.above(1);
                    world.setBlockAndUpdate(seatPos, Blocks.SPRUCE_STAIRS.defaultBlockState());
                }

                // Clear air above bench, keeping the seat
                for (int h = 1; h <= 4; h++) {
                    // This skips only the seat block at h=1 on the outer row, so the stairs placed
                    // just above survive.
                    if (d != benchDepth || h != 1) {
                        world.setBlockAndUpdate(floorPos.above(h), Blocks.AIR.defaultBlockState());
                    }
                }
            }

            // Back wall of bench
            BlockPos backWall = getOffset(center, longDir, shortDir, l, boardW + outwardSign * (benchDepth + 1), 0);
            // The back wall starts at h=0 and replaces the ground under it, unlike the floor row.
            for (int h = 0; h <= 2; h++) {
                world.setBlockAndUpdate(backWall.above(h), ModBlocks.RINK_BOARD.defaultBlockState());
            }
        }

        // Side walls of bench
        for (int sideL : new int[]{startL - 1, endL + 1}) {
            // d=0 is the rink's own board row, so the side walls reach from the boards to the back
            // wall.
            for (int d = 0; d <= benchDepth + 1; d++) {
                BlockPos sidePos = getOffset(center, longDir, shortDir, sideL, boardW + outwardSign * d, 0);
                for (int h = 1; h <= 2; h++) {
                    // This leaves the board at h=1 on the board row and puts glass only above it.
                    if (d != 0 || h > 1) {
                        world.setBlockAndUpdate(sidePos.above(h), Blocks.GLASS.defaultBlockState());
                    }
                }
            }
        }
    }

    /**
     * Check if a position is in the cut-off corner area.
     */
    private static boolean isInCorner(int l, int w) {
        // This returns true only for cells beyond the diagonal. With cornerL=22 and cornerW=9,
        // (25,12) gives 3+3=6, so it is cut. (23,11) gives 1+2=3, so it is kept: diagonal cells
        // stay in the rink.
        int absL = Math.abs(l);
        int absW = Math.abs(w);

        // Check if in any corner area
        int cornerL = HALF_LENGTH - CORNER_RADIUS;
        int cornerW = HALF_WIDTH - CORNER_RADIUS;

        if (absL > cornerL && absW > cornerW) {
            int dl = absL - cornerL;
            int dw = absW - cornerW;
            return (dl + dw) > CORNER_RADIUS;
        }
        return false;
    }

    /**
     * Get a position offset from center.
     */
    private static BlockPos getOffset(BlockPos center, Direction longDir, Direction shortDir,
                                      int longOffset, int shortOffset, int heightOffset) {
        return center.relative(longDir, longOffset)
                     .relative(shortDir, shortOffset)
                     .above(heightOffset);
    }

    /**
     * Place diagonal corner boards and glass.
     */
    private static void placeCornerBoards(Level world, BlockPos center, Direction longDir, Direction shortDir,
                                          int cornerL, int cornerW) {
        // Determine which quadrant we're in
        int signL = cornerL > 0 ? 1 : -1;
        int signW = cornerW > 0 ? 1 : -1;

        // Place blocks along the corner diagonal
        for (int dl = 0; dl <= CORNER_RADIUS; dl++) {
            for (int dw = 0; dw <= CORNER_RADIUS; dw++) {
                // Only place blocks on the diagonal edge of the cut corner
                if (dl + dw == CORNER_RADIUS) {
                    // This walks the cells where dl+dw equals the radius, exactly the ones
                    // isInCorner keeps. For +,+ these are (22,12), (23,11), (24,10) and (25,9).
                    int l = signL * (Math.abs(cornerL) - CORNER_RADIUS + dl);
                    int w = signW * (Math.abs(cornerW) - CORNER_RADIUS + dw);

                    // Build ice
                    BlockPos floorPos = getOffset(center, longDir, shortDir, l, w, 0);
                    // Plain ice is laid here, so it replaces any goal-line marking on diagonal
                    // cells with |l| of 22 or 23.
                    world.setBlockAndUpdate(floorPos, ModBlocks.RINK_ICE.defaultBlockState());

                    // Board layer
                    for (int h = 1; h <= BOARD_HEIGHT; h++) {
                        BlockPos pos = getOffset(center, longDir, shortDir, l, w, h);
                        world.setBlockAndUpdate(pos, ModBlocks.RINK_BOARD.defaultBlockState());
                    }
                    // Corners always get the taller end glass, since every corner lies at |l| of
                    // 22 or more.
                    for (int h = BOARD_HEIGHT + 1; h <= BOARD_HEIGHT + GLASS_HEIGHT_ENDS; h++) {
                        BlockPos pos = getOffset(center, longDir, shortDir, l, w, h);
                        world.setBlockAndUpdate(pos, Blocks.GLASS.defaultBlockState());
                    }
                }
            }
        }
    }

    /**
     * Place a goal at a specific position and orientation.
     * @param facing The direction the goal opening faces (for rotation)
     * @param swapLeftRight If true, swap left and right parts so the model stays correct when facing opposite direction
     */
    private static void placeGoal(Level world, BlockPos center, Direction longDir, Direction shortDir,
                                  int longPos, Direction facing, boolean swapLeftRight) {
        // Goal layout (looking at goal from the front):
        // Row 0 (bottom): BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
        // Row 1 (top): TOP_LEFT, TOP_CENTER, TOP_RIGHT
        // Use enum values directly - swap array order when swapLeftRight is true
        GoalBlock.GoalPart[][] parts;
        // The positive-end goal faces the other way, so its model's left lies toward -w. Reversing
        // the columns keeps each part on the correct side of the model.
        if (swapLeftRight) {
            parts = new GoalBlock.GoalPart[][] {
                {GoalBlock.GoalPart.BOTTOM_RIGHT, GoalBlock.GoalPart.BOTTOM_CENTER, GoalBlock.GoalPart.BOTTOM_LEFT},
                {GoalBlock.GoalPart.TOP_RIGHT, GoalBlock.GoalPart.TOP_CENTER, GoalBlock.GoalPart.TOP_LEFT}
            };
        } else {
            parts = new GoalBlock.GoalPart[][] {
                {GoalBlock.GoalPart.BOTTOM_LEFT, GoalBlock.GoalPart.BOTTOM_CENTER, GoalBlock.GoalPart.BOTTOM_RIGHT},
                {GoalBlock.GoalPart.TOP_LEFT, GoalBlock.GoalPart.TOP_CENTER, GoalBlock.GoalPart.TOP_RIGHT}
            };
        }

        for (int h = 1; h <= GOAL_HEIGHT; h++) {
            for (int w = -GOAL_HALF_WIDTH; w <= GOAL_HALF_WIDTH; w++) {
                BlockPos pos = getOffset(center, longDir, shortDir, longPos, w, h);
                // w+1 maps w in -1..1 to columns 0..2. A GOAL_HALF_WIDTH above 1 would index past
                // the 3-column array.
                GoalBlock.GoalPart part = parts[h-1][w + 1];  // h-1 because h starts at 1

                world.setBlockAndUpdate(pos, ModBlocks.HOCKEY_GOAL.defaultBlockState()
                    .setValue(GoalBlock.FACING, facing)
                    .setValue(GoalBlock.PART, part));
            }
        }
    }
}
