/*
 * Builds an arena of nested rectangular rings around a central rink, then spawns a puck, two
 * goalies and villager fans. buildArena is the only entry point and runs the steps in order: it
 * clears a box and lays a floor, then sorts each (l, w) column by its ring distance outside the
 * boards into walkway, lower seats, concourse, upper seats or outer wall, and finally adds the
 * roof, entrances, rink, entities, jumbotron and facilities. Every block goes through getOffset,
 * which turns long, short and height offsets into world positions, so the whole structure rotates
 * with the facing argument. Later steps overwrite blocks laid by earlier ones, which is why their
 * order matters. Ring sizes come from the shared constants, but some heights and positions are
 * written as literals (wall height 36, wall lights at 35, goalies at ±21, jumbotron at y 10,
 * locker rooms at w 18) and do not follow the constants.
 */
package com.dorvania.mod.structure;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.ModBlocks;
import com.dorvania.mod.registry.ModEntities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.phys.AABB;

/**
 * All members are static and no state is kept between calls; each helper recomputes the ring sizes
 * it needs from the constants below.
 */
public class ArenaBuilder {

    /**
     * Widths in blocks, measured outward from the rink centre. With these values the boards sit at
     * |l| 26 and |w| 13, and the footprint reaches |l| 66 and |w| 53 (26 + 3 + 18 + 3 + 14 + 2 =
     * 66).
     */
    private static final int RINK_HALF_L = 25;
    private static final int RINK_HALF_W = 12;
    private static final int BOARD_OFFSET = 1;
    private static final int WALKWAY = 3;
    /**
     * Each lower ring is one seat row, and its row number is also its seat height, so the 18 rings
     * climb to y 18, which is also the concourse floor height.
     */
    private static final int LOWER_ROWS = 18;
    private static final int CONCOURSE = 3;
    /**
     * Upper rings continue the climb from the concourse, putting their seats at y 19 through y 32.
     */
    private static final int UPPER_ROWS = 14;
    private static final int WALL_THICKNESS = 2;

    /**
     * The jumbotron box spans -7..7 on both axes, 15 by 15 blocks, and is 8 layers tall.
     */
    private static final int JUMBOTRON_HALF = 7;
    private static final int JUMBOTRON_HEIGHT = 8;

    /**
     * spawnSeatedFan gives each fan one of these eight professions, picked uniformly.
     */
    private static final ResourceKey<VillagerProfession>[] FAN_PROFESSIONS = new ResourceKey[]{
            VillagerProfession.FARMER, VillagerProfession.LIBRARIAN, VillagerProfession.CLERIC,
            VillagerProfession.ARMORER, VillagerProfession.BUTCHER, VillagerProfession.FLETCHER,
            VillagerProfession.MASON, VillagerProfession.TOOLSMITH
    };

    /**
     * Builds a full arena centred on center, with the long axis along facing. Build order matters:
     * seats before entrances and facilities, which carve into them, and the rink before the puck
     * and goalies. Fans come last so their seats exist.
     */
    public static void buildArena(Level world, BlockPos center, Direction facing) {
        // Positive l runs along longDir and positive w along shortDir, a clockwise turn from it;
        // for facing north, l grows northward and w eastward.
        Direction longDir = facing;
        Direction shortDir = facing.getClockWise();

        int edgeL = RINK_HALF_L + BOARD_OFFSET;
        int edgeW = RINK_HALF_W + BOARD_OFFSET;
        // Works out to 66 and 53, the outer faces of the two-block wall along each axis.
        int totalHalfL = edgeL + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + WALL_THICKNESS;
        int totalHalfW = edgeW + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + WALL_THICKNESS;
        // topHeight is 37, the y of the roof layer; clearing goes five higher, to y 42.
        int topHeight = -1 + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS;
        int clearHeight = topHeight + 5;

        // Clear
        for (int l = -totalHalfL - 1; l <= totalHalfL + 1; l++) {
            // Clearing reaches one block past the footprint on every side and down to y -6, so the
            // locker rooms at y -5..-1 are later dug out of empty space.
            for (int w = -totalHalfW - 1; w <= totalHalfW + 1; w++) {
                for (int y = -6; y <= clearHeight; y++) {
                    BlockPos clearPos = getOffset(center, longDir, shortDir, l, w, y);
                    world.setBlockAndUpdate(clearPos, Blocks.AIR.defaultBlockState());
                }
            }
        }

        // Despawn all existing items in the build area so they don't just fall to the floor
        cleanupItems(world, center, totalHalfL + 5, clearHeight + 5, totalHalfW + 5);

        // Floor
        for (int l = -totalHalfL; l <= totalHalfL; l++) {
            for (int w = -totalHalfW; w <= totalHalfW; w++) {
                BlockPos floorPos = getOffset(center, longDir, shortDir, l, w, -1);
                world.setBlockAndUpdate(floorPos, Blocks.STONE_BRICKS.defaultBlockState());
            }
        }

        // Seats and walkways
        for (int l = -totalHalfL; l <= totalHalfL; l++) {
            for (int w = -totalHalfW; w <= totalHalfW; w++) {

                // Skips the rink and the first ring outside the boards (|l| <= 27 and |w| <= 14).
                // Any column past this has ring distance at least 2, so the walkway only gets
                // rings 2 and 3.
                if (Math.abs(l) <= edgeL + 1 && Math.abs(w) <= edgeW + 1) {
                    continue;
                }

                // The distance is Chebyshev distance beyond the boards, so each value forms a
                // rectangular ring. Example: l 40, w 5 gives distL 14, distW 0 and dist 14, which
                // is lower seat row 11.
                int distL = Math.max(0, Math.abs(l) - edgeL);
                int distW = Math.max(0, Math.abs(w) - edgeW);
                int dist = Math.max(distL, distW);

                BlockPos basePos = getOffset(center, longDir, shortDir, l, w, 0);

                // Rings 2 and 3 are walkway at y 0, and ring 3 gets a one-high glass barrier at y
                // 1.
                if (dist <= WALKWAY) {
                    world.setBlockAndUpdate(basePos, Blocks.SMOOTH_STONE.defaultBlockState());
                    if (dist == WALKWAY) {
                        world.setBlockAndUpdate(basePos.above(1), Blocks.GLASS.defaultBlockState());
                    }
                } else if (dist <= WALKWAY + LOWER_ROWS) {
                    // Row is 1 for ring 4 and 18 for ring 21, and buildSeatColumn uses it as the
                    // seat height.
                    int row = dist - WALKWAY;
                    buildSeatColumn(world, basePos, row, false, l, w);
                } else if (dist <= WALKWAY + LOWER_ROWS + CONCOURSE) {
                    // Concourse rings 22..24 are solid bricks from y 0 to 18, with polished
                    // andesite at y 18 as the walking floor.
                    int height = LOWER_ROWS;
                    for (int y = 0; y <= height; y++) {
                        world.setBlockAndUpdate(basePos.above(y), Blocks.STONE_BRICKS.defaultBlockState());
                    }
                    world.setBlockAndUpdate(basePos.above(height), Blocks.POLISHED_ANDESITE.defaultBlockState());
                    // The air loop's last block, y 22, is overwritten by the ceiling just below,
                    // leaving a three-high passage from y 19 to 21.
                    for (int y = height + 1; y <= height + 4; y++) {
                        world.setBlockAndUpdate(basePos.above(y), Blocks.AIR.defaultBlockState());
                    }
                    world.setBlockAndUpdate(basePos.above(height + 4), Blocks.STONE_BRICKS.defaultBlockState());

                    // Lanterns go on the middle ring (23), one under the ceiling at y 21, wherever
                    // |l| + |w| is a multiple of 8.
                    if (dist == WALKWAY + LOWER_ROWS + CONCOURSE - 1 && (Math.abs(l) + Math.abs(w)) % 8 == 0) {
                        world.setBlockAndUpdate(basePos.above(height + 3), Blocks.SEA_LANTERN.defaultBlockState());
                    }
                } else if (dist <= WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS) {
                    // Upper rings 25..38 map to rows 1..14 and heights 19..32, starting one above
                    // the concourse floor.
                    int row = dist - WALKWAY - LOWER_ROWS - CONCOURSE;
                    int height = LOWER_ROWS + row;
                    buildSeatColumn(world, basePos, height, true, l, w);
                } else {
                    // The wall spans y 0..36. The roof at 37 caps it, and the wall lights
                    // below swap in lanterns at y=35.
                    int wallHeight = 36;
                    for (int y = 0; y <= wallHeight; y++) {
                        world.setBlockAndUpdate(basePos.above(y), Blocks.STONE_BRICKS.defaultBlockState());
                    }
                }
            }
        }

        // Wall lights and roof
        for (int l = -totalHalfL; l <= totalHalfL; l++) {
            for (int w = -totalHalfW; w <= totalHalfW; w++) {
                int distL = Math.max(0, Math.abs(l) - edgeL);
                int distW = Math.max(0, Math.abs(w) - edgeW);
                int dist = Math.max(distL, distW);
                // Ring 39 is the inner face of the two-thick wall. Java's remainder is negative
                // for negative sums, but it is still zero for every multiple of 3, so the pattern
                // holds on all four sides.
                if (dist == WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + 1 && (l + w) % 3 == 0) {
                    BlockPos lightPos = getOffset(center, longDir, shortDir, l, w, 35);
                    world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());
                }
            }
        }

        for (int l = -totalHalfL; l <= totalHalfL; l++) {
            for (int w = -totalHalfW; w <= totalHalfW; w++) {
                int distL = Math.max(0, Math.abs(l) - edgeL);
                int distW = Math.max(0, Math.abs(w) - edgeW);
                int dist = Math.max(distL, distW);
                // The roof at y 37 covers rings 22 and beyond (concourse, upper seats and wall);
                // the lower bowl and rink stay open to the sky.
                if (dist > WALKWAY + LOWER_ROWS) {
                    BlockPos roofPos = getOffset(center, longDir, shortDir, l, w, topHeight);
                    world.setBlockAndUpdate(roofPos, Blocks.STONE_BRICKS.defaultBlockState());
                }
            }
        }

        // Entrances
        buildEntrance(world, center, longDir, shortDir, 0, totalHalfW, edgeW + 1);
        // With the call above, these cut four five-wide entrances on the midlines from the outer
        // wall face inward to one block outside the boards: w 14..53 and -53..-14 at l -2..2, then
        // l 27..66 and -66..-27 at w -2..2. They run after the seat loop, so they hollow out seat
        // columns, concourse and wall up to y 4.
        buildEntrance(world, center, longDir, shortDir, 0, -totalHalfW, -(edgeW + 1));
        buildEntrance(world, center, shortDir, longDir, 0, totalHalfL, edgeL + 1);
        buildEntrance(world, center, shortDir, longDir, 0, -totalHalfL, -(edgeL + 1));

        // Rink, puck and goalies
        RinkBuilder.buildRink(world, center, facing);

        // Centred on the column of the center block and resting on its top face.
        PuckEntity centerPuck = new PuckEntity(world,
                center.getX() + 0.5,
                center.getY() + 1.0,
                center.getZ() + 0.5);
        world.addFreshEntity(centerPuck);

        // Both goalies stand on the centre line at y 1. Red at l -21 defends longDir, which points
        // toward +l and so toward the centre; Blue at +21 defends the opposite direction.
        spawnGoalie(world, center, longDir, shortDir, -21, longDir, GoalieEntity.Team.RED);
        spawnGoalie(world, center, longDir, shortDir, 21, longDir.getOpposite(), GoalieEntity.Team.BLUE);

        // Jumbotron
        int jumbotronY = 10;
        // Gives a box at y 10..17 over the rink centre, with chains above it.
        buildJumbotron(world, center, longDir, shortDir, jumbotronY);

        // Facilities
        buildConcessions(world, center, longDir, shortDir);
        // The facilities run after the entrances and roof, so their blocks replace whatever the
        // stands put at those spots.
        buildBathrooms(world, center, longDir, shortDir);
        buildTicketBooths(world, center, longDir, shortDir);
        buildLockerRooms(world, center, longDir, shortDir);

        // Fans
        spawnFans(world, center, longDir, shortDir);

        // Final item cleanup
        cleanupItems(world, center, totalHalfL + 10, clearHeight + 10, totalHalfW + 10);
    }

    /**
     * Builds the hanging screen box: black concrete throughout, except for open side faces, a
     * lantern ring along the bottom edge, corner chains up past the roof, and the display block in
     * the core.
     */
    private static void buildJumbotron(Level world, BlockPos center, Direction longDir, Direction shortDir, int baseY) {
        for (int l = -JUMBOTRON_HALF; l <= JUMBOTRON_HALF; l++) {
            for (int w = -JUMBOTRON_HALF; w <= JUMBOTRON_HALF; w++) {
                for (int h = 0; h < JUMBOTRON_HEIGHT; h++) {
                    BlockPos pos = getOffset(center, longDir, shortDir, l, w, baseY + h);
                    boolean onLEdge = Math.abs(l) == JUMBOTRON_HALF;
                    boolean onWEdge = Math.abs(w) == JUMBOTRON_HALF;
                    boolean onTopBottom = (h == 0 || h == JUMBOTRON_HEIGHT - 1);
                    boolean isCorner = onLEdge && onWEdge;

                    // A screen cell lies on a side face but not on a corner column or the top or
                    // bottom layer. Every other cell, including the whole 13 by 13 core, becomes
                    // black concrete, so the open faces run from h 1 to 6.
                    boolean isScreen = (onLEdge || onWEdge) && !isCorner && !onTopBottom;

                    if (isScreen) {
                        // Screen faces are left open
                        world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                    } else {
                        world.setBlockAndUpdate(pos, Blocks.BLACK_CONCRETE.defaultBlockState());
                    }
                }
            }
        }

        // The outer ring of the bottom layer (y baseY) is redone in sea lanterns over the black
        // concrete.
        for (int l = -JUMBOTRON_HALF; l <= JUMBOTRON_HALF; l++) {
            for (int w = -JUMBOTRON_HALF; w <= JUMBOTRON_HALF; w++) {
                boolean isEdge = Math.abs(l) == JUMBOTRON_HALF || Math.abs(w) == JUMBOTRON_HALF;
                if (isEdge) {
                    BlockPos lightPos = getOffset(center, longDir, shortDir, l, w, baseY);
                    world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());
                }
            }
        }

        // Recomputes the roof y of 37. Chains run up each corner from y 18, the layer above the
        // box, to y 39.
        int roofY = baseY + JUMBOTRON_HEIGHT;
        int roofHeight = -1 + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS;
        for (int[] corner : new int[][]{{-JUMBOTRON_HALF, -JUMBOTRON_HALF}, {-JUMBOTRON_HALF, JUMBOTRON_HALF}, {JUMBOTRON_HALF, -JUMBOTRON_HALF}, {JUMBOTRON_HALF, JUMBOTRON_HALF}}) {
            for (int y = roofY; y <= roofHeight + 2; y++) {
                BlockPos chainPos = getOffset(center, longDir, shortDir, corner[0], corner[1], y);
                world.setBlockAndUpdate(chainPos, Blocks.IRON_CHAIN.defaultBlockState());
            }
        }

        // Place the jumbotron display block in the center of the scoreboard area
        BlockPos scoreboardPos = getOffset(center, longDir, shortDir, 0, 0, baseY + 1);
        // The display sits one layer above the box bottom, inside the black core, and replaces the
        // concrete there.
        world.setBlockAndUpdate(scoreboardPos, ModBlocks.JUMBOTRON.defaultBlockState());

        var scoreboardBe = world.getBlockEntity(scoreboardPos);
        // The long axis is set only when the block entity there is a ScoreboardBlockEntity;
        // otherwise the block is left unconfigured.
        if (scoreboardBe instanceof ScoreboardBlockEntity sbe) {
            sbe.setLongAxis(longDir);
        }
    }

    private static void buildConcessions(Level world, BlockPos center, Direction longDir, Direction shortDir) {
        int edgeL = RINK_HALF_L + BOARD_OFFSET;
        int edgeW = RINK_HALF_W + BOARD_OFFSET;
        // 3 + 18 + 3 = 24, the outermost concourse ring.
        int concourseOuterDist = WALKWAY + LOWER_ROWS + CONCOURSE;

        // Stalls stand on the concourse floor at y 18.
        int concourseY = LOWER_ROWS;

        int[] longPositions = {15, -15};
        int[] shortSigns = {1, -1};

        for (int lp : longPositions) {
            for (int ss : shortSigns) {
                // Gives ±36, ring 23 (36 - 13), so each of the four stalls at l ±15 has its back
                // wall on the middle concourse ring and its counter one row nearer the rink.
                int outerShort = ss * (edgeW + concourseOuterDist - 1);
                buildSingleConcession(world, center, longDir, shortDir, lp, outerShort, concourseY, ss);
            }
        }
    }

    /**
     * Builds a five-wide, two-deep food stall: a brick back row with furnaces and barrels, a slab
     * counter row in front, a lantern in the ceiling and a sign over the counter.
     */
    private static void buildSingleConcession(Level world, BlockPos center, Direction longDir, Direction shortDir, int longPos, int shortPos, int floorY, int shortSign) {
        int halfWidth = 2;
        for (int dl = -halfWidth; dl <= halfWidth; dl++) {
            for (int dd = 0; dd <= 1; dd++) {
                // Subtracting shortSign moves toward the rink, so dd 0 is the back wall row and dd
                // 1 is the counter row on either side of the arena.
                int sPos = shortPos - (shortSign * dd);
                BlockPos floorPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY);
                world.setBlockAndUpdate(floorPos, Blocks.POLISHED_ANDESITE.defaultBlockState());
                if (dd == 0) {
                    for (int h = 1; h <= 3; h++) {
                        BlockPos wallPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + h);
                        world.setBlockAndUpdate(wallPos, Blocks.STONE_BRICKS.defaultBlockState());
                    }
                }
                if (dd == 1) {
                    BlockPos counterPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + 1);
                    world.setBlockAndUpdate(counterPos, Blocks.SMOOTH_STONE_SLAB.defaultBlockState());
                }
                // The ceiling at floorY + 3 also covers the back wall's top block, which is
                // already bricks.
                BlockPos ceilPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + 3);
                world.setBlockAndUpdate(ceilPos, Blocks.STONE_BRICKS.defaultBlockState());
            }
        }
        // Furnaces at dl ±1 and barrels at dl ±2 replace back-wall bricks at counter height,
        // leaving bricks only at dl 0.
        for (int dl : new int[]{-1, 1}) {
            BlockPos furnacePos = getOffset(center, longDir, shortDir, longPos + dl, shortPos, floorY + 1);
            world.setBlockAndUpdate(furnacePos, Blocks.FURNACE.defaultBlockState());
        }
        for (int dl : new int[]{-2, 2}) {
            BlockPos barrelPos = getOffset(center, longDir, shortDir, longPos + dl, shortPos, floorY + 1);
            world.setBlockAndUpdate(barrelPos, Blocks.BARREL.defaultBlockState());
        }
        BlockPos lightPos = getOffset(center, longDir, shortDir, longPos, shortPos, floorY + 3);
        world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());
        // The sign goes on the counter row at dl 0, one block above the slab. The true argument to
        // setText writes the front side.
        BlockPos signPos = getOffset(center, longDir, shortDir, longPos, shortPos - shortSign, floorY + 2);
        world.setBlockAndUpdate(signPos, Blocks.OAK_SIGN.defaultBlockState());
        if (world.getBlockEntity(signPos) instanceof SignBlockEntity sign) {
            sign.setText(new SignText()
                    .setMessage(0, Component.literal("FOOD &"))
                    .setMessage(1, Component.literal("DRINKS")), true);
        }
    }

    private static void buildBathrooms(Level world, BlockPos center, Direction longDir, Direction shortDir) {
        int edgeL = RINK_HALF_L + BOARD_OFFSET;
        int edgeW = RINK_HALF_W + BOARD_OFFSET;
        int totalHalfL = edgeL + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + WALL_THICKNESS;

        int concourseY = LOWER_ROWS;
        // 13 + 3 + 18 + 3 - 1 = 36, the middle concourse ring, on the +short side only.
        int shortOuter = edgeW + WALKWAY + LOWER_ROWS + CONCOURSE - 1;

        // 66 - 19 = 47, past the upper rows, wall and concourse. The rooms (l 44..49 and -50..-45)
        // then stand on the side concourse, which reaches |l| 50, and the end-wall door opens onto it.
        int[] longPositions = {totalHalfL - 19, -(totalHalfL - 19)};

        for (int lp : longPositions) {
            buildSingleBathroom(world, center, longDir, shortDir, lp, shortOuter, concourseY);
        }
    }

    /**
     * Builds a 6 by 3 white concrete room (dl -3..2, dd 0..2) outward from shortPos. With halfWid
     * 2, the only open interior is the dd 1 row at dl -2..1, a two-high corridor.
     */
    private static void buildSingleBathroom(Level world, BlockPos center, Direction longDir, Direction shortDir, int longPos, int shortPos, int floorY) {
        int halfLen = 3;
        int halfWid = 2;

        for (int dl = -halfLen; dl < halfLen; dl++) {
            for (int dd = 0; dd <= halfWid; dd++) {
                int sPos = shortPos + dd;
                BlockPos floorPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY);
                world.setBlockAndUpdate(floorPos, Blocks.SMOOTH_STONE.defaultBlockState());

                // The end walls are dl -3 and dl 2 because the dl range stops one short of
                // halfLen.
                boolean isWall = dl == -halfLen || dl == halfLen - 1 || dd == 0 || dd == halfWid;
                if (isWall) {
                    for (int h = 1; h <= 3; h++) {
                        BlockPos wallPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + h);
                        world.setBlockAndUpdate(wallPos, Blocks.WHITE_CONCRETE.defaultBlockState());
                    }
                } else {
                    for (int h = 1; h <= 2; h++) {
                        BlockPos interiorPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + h);
                        world.setBlockAndUpdate(interiorPos, Blocks.AIR.defaultBlockState());
                    }
                }

                BlockPos ceilPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + 3);
                world.setBlockAndUpdate(ceilPos, Blocks.WHITE_CONCRETE.defaultBlockState());
            }
        }
        // The lantern replaces the ceiling over the corridor row at dl 0.
        BlockPos lightPos = getOffset(center, longDir, shortDir, longPos, shortPos + 1, floorY + 3);
        world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());
        for (int i = 0; i < 3; i++) {
            // i from 0 to 2 gives dl -2, 0 and 2, doors along the corridor row. Each cauldron
            // replaces the outer wall behind its door at floor + 1.
            int dl = -halfLen + 1 + (i * 2);
            BlockPos doorPos = getOffset(center, longDir, shortDir, longPos + dl, shortPos + 1, floorY + 1);
            world.setBlockAndUpdate(doorPos, Blocks.SPRUCE_DOOR.defaultBlockState());
            // The door at dl=2 stands in the end wall; this clears the wall above it to a doorway.
            world.setBlockAndUpdate(doorPos.above(), Blocks.AIR.defaultBlockState());
            BlockPos cauldronPos = getOffset(center, longDir, shortDir, longPos + dl, shortPos + 2, floorY + 1);
            world.setBlockAndUpdate(cauldronPos, Blocks.CAULDRON.defaultBlockState());
        }
        // The sign replaces a block of the inner wall, dd 0, at floor + 2.
        BlockPos signPos = getOffset(center, longDir, shortDir, longPos, shortPos, floorY + 2);
        world.setBlockAndUpdate(signPos, Blocks.OAK_SIGN.defaultBlockState());
        if (world.getBlockEntity(signPos) instanceof SignBlockEntity sign) {
            sign.setText(new SignText()
                    .setMessage(0, Component.literal("RESTROOMS")), true);
        }
    }

    private static void buildTicketBooths(Level world, BlockPos center, Direction longDir, Direction shortDir) {
        int edgeW = RINK_HALF_W + BOARD_OFFSET;
        // 13 + 40 = 53, the outer face of the wall.
        int totalHalfW = edgeW + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + WALL_THICKNESS;

        int[] shortSigns = {1, -1};

        for (int ss : shortSigns) {
            // ±51 places each booth in a short-axis entrance near the outer wall, at l 0.
            int boothShort = ss * (totalHalfW - 2);
            buildSingleTicketBooth(world, center, longDir, shortDir, 0, boothShort, 0, ss);
        }
    }

    /**
     * Builds a three-wide, two-deep solid booth, with a glass pane at the front centre, a lectern
     * behind it, a ceiling lantern and a sign. Its l -1..1 footprint sits inside the five-wide
     * entrance cut (l -2..2), so the columns at l ±2 stay open as passages.
     */
    private static void buildSingleTicketBooth(Level world, BlockPos center, Direction longDir, Direction shortDir, int longPos, int shortPos, int floorY, int shortSign) {
        int halfWidth = 1;
        for (int dl = -halfWidth; dl <= halfWidth; dl++) {
            for (int dd = 0; dd <= 1; dd++) {
                // Adding shortSign moves away from the rink, so dd 0 is the rink-facing row and dd
                // 1 lies toward the outside.
                int sPos = shortPos + (shortSign * dd);
                BlockPos floorPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY);
                world.setBlockAndUpdate(floorPos, Blocks.SMOOTH_STONE.defaultBlockState());

                for (int h = 1; h <= 3; h++) {
                    BlockPos wallPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + h);
                    if (dd == 0 && h == 2 && dl == 0) {
                        world.setBlockAndUpdate(wallPos, Blocks.GLASS_PANE.defaultBlockState());
                    } else {
                        world.setBlockAndUpdate(wallPos, Blocks.STONE_BRICKS.defaultBlockState());
                    }
                }

                BlockPos ceilPos = getOffset(center, longDir, shortDir, longPos + dl, sPos, floorY + 3);
                world.setBlockAndUpdate(ceilPos, Blocks.STONE_BRICKS.defaultBlockState());
            }
        }

        // The lectern replaces a brick in the outer row at y 1.
        BlockPos lecternPos = getOffset(center, longDir, shortDir, longPos, shortPos + shortSign, floorY + 1);
        world.setBlockAndUpdate(lecternPos, Blocks.LECTERN.defaultBlockState());

        BlockPos lightPos = getOffset(center, longDir, shortDir, longPos, shortPos, floorY + 3);
        world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());

        // The sign goes at dd 0, h 2, dl 0, the cell where the pane was placed earlier, and
        // replaces it.
        BlockPos signPos = getOffset(center, longDir, shortDir, longPos, shortPos, floorY + 2);
        world.setBlockAndUpdate(signPos, Blocks.OAK_SIGN.defaultBlockState());
        if (world.getBlockEntity(signPos) instanceof SignBlockEntity sign) {
            sign.setText(new SignText()
                    .setMessage(0, Component.literal("TICKETS")), true);
        }
    }

    private static void buildLockerRooms(Level world, BlockPos center, Direction longDir, Direction shortDir) {
        // The home room spans l -10..0 and the away room l 0..10, so both build walls in the
        // shared column at l 0.
        buildSingleLockerRoom(world, center, longDir, shortDir, -5, "HOME LOCKER ROOM");
        buildSingleLockerRoom(world, center, longDir, shortDir, 5, "AWAY LOCKER ROOM");
    }

    /**
     * Digs one underground locker room below the +short side of the rink, fills it with barrels,
     * benches, bars, lights and a name sign, then joins it to rink level with a rising stair
     * tunnel.
     */
    private static void buildSingleLockerRoom(Level world, BlockPos center, Direction longDir, Direction shortDir,
                                              int centerL, String roomName) {
        int roomHalfL = 5;
        int roomDepthStart = 18;
        // The room spans w 18..26 on the +short side only. floorY is -5 and ceilY is -1, the same
        // layer as the arena floor, so the room lies entirely below the rink.
        int roomDepthEnd = roomDepthStart + 8;
        // The floor is at -5 and the ceiling at -1, leaving air from -4 to -2, three blocks high.
        int floorY = -1 - 4;
        int ceilY = -1;

        for (int dl = -roomHalfL; dl <= roomHalfL; dl++) {
            int lPos = centerL + dl;
            for (int dw = roomDepthStart; dw <= roomDepthEnd; dw++) {
                BlockPos floorPos = getOffset(center, longDir, shortDir, lPos, dw, floorY);
                // The floor at w 24..26 is light blue. The wall loop below only touches the blocks
                // above it.
                if (dw >= roomDepthEnd - 2) {
                    world.setBlockAndUpdate(floorPos, Blocks.LIGHT_BLUE_CONCRETE.defaultBlockState());
                } else {
                    world.setBlockAndUpdate(floorPos, Blocks.POLISHED_ANDESITE.defaultBlockState());
                }

                BlockPos ceilPos = getOffset(center, longDir, shortDir, lPos, dw, ceilY);
                world.setBlockAndUpdate(ceilPos, Blocks.STONE_BRICKS.defaultBlockState());

                // Perimeter columns become brick walls from y -4 to -2, and the others are cleared
                // to air at the same heights.
                boolean isWall = (dl == -roomHalfL || dl == roomHalfL || dw == roomDepthStart || dw == roomDepthEnd);
                if (isWall) {
                    for (int y = floorY + 1; y < ceilY; y++) {
                        BlockPos wallPos = getOffset(center, longDir, shortDir, lPos, dw, y);
                        world.setBlockAndUpdate(wallPos, Blocks.STONE_BRICKS.defaultBlockState());
                    }
                } else {
                    for (int y = floorY + 1; y < ceilY; y++) {
                        BlockPos interiorPos = getOffset(center, longDir, shortDir, lPos, dw, y);
                        world.setBlockAndUpdate(interiorPos, Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
        // Barrels line the inside of both long walls at w 19..23.
        for (int dw = roomDepthStart + 1; dw <= roomDepthEnd - 3; dw++) {
            // Barrels sit one block in from each side wall, at centerL ±4.
            BlockPos leftBarrel = getOffset(center, longDir, shortDir, centerL - roomHalfL + 1, dw, floorY + 1);
            world.setBlockAndUpdate(leftBarrel, Blocks.BARREL.defaultBlockState());
            BlockPos rightBarrel = getOffset(center, longDir, shortDir, centerL + roomHalfL - 1, dw, floorY + 1);
            world.setBlockAndUpdate(rightBarrel, Blocks.BARREL.defaultBlockState());
        }
        // Benches at l = centerL ± 2 run w 20..22.
        for (int dw = roomDepthStart + 2; dw <= roomDepthEnd - 4; dw++) {
            BlockPos leftBench = getOffset(center, longDir, shortDir, centerL - 2, dw, floorY + 1);
            world.setBlockAndUpdate(leftBench, Blocks.SPRUCE_STAIRS.defaultBlockState());
            BlockPos rightBench = getOffset(center, longDir, shortDir, centerL + 2, dw, floorY + 1);
            world.setBlockAndUpdate(rightBench, Blocks.SPRUCE_STAIRS.defaultBlockState());
        }
        // Iron bars hang at y -2, just under the ceiling, over the light blue area at w 24..25, at
        // dl -3, -1, 1 and 3.
        for (int dw = roomDepthEnd - 2; dw <= roomDepthEnd - 1; dw++) {
            for (int dl = -roomHalfL + 2; dl <= roomHalfL - 2; dl += 2) {
                BlockPos barsPos = getOffset(center, longDir, shortDir, centerL + dl, dw, floorY + 3);
                world.setBlockAndUpdate(barsPos, Blocks.IRON_BARS.defaultBlockState());
            }
        }
        // Lanterns replace ceiling bricks at four points, three blocks either side of the room's
        // centre line and two rows in from each end wall.
        int[][] lightOffsets = {{-3, roomDepthStart + 2}, {3, roomDepthStart + 2}, {-3, roomDepthEnd - 2}, {3, roomDepthEnd - 2}};
        for (int[] lo : lightOffsets) {
            BlockPos lightPos = getOffset(center, longDir, shortDir, centerL + lo[0], lo[1], ceilY);
            world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());
        }
        BlockPos signPos = getOffset(center, longDir, shortDir, centerL, roomDepthStart + 1, floorY + 2);
        world.setBlockAndUpdate(signPos, Blocks.OAK_SIGN.defaultBlockState());
        if (world.getBlockEntity(signPos) instanceof SignBlockEntity sign) {
            // "HOME LOCKER ROOM" has 16 characters, so it splits at the first space into "HOME"
            // and "LOCKER ROOM". Names of 12 characters or fewer go on one line.
            if (roomName.length() > 12) {
                String[] parts = roomName.split(" ", 2);
                sign.setText(new SignText()
                        .setMessage(0, Component.literal(parts[0]))
                        .setMessage(1, Component.literal(parts.length > 1 ? parts[1] : "")), true);
            } else {
                sign.setText(new SignText()
                        .setMessage(0, Component.literal(roomName)), true);
            }
        }
        int tunnelExitW = 14;
        // 18 - 14 = 4. This is the divisor at tunnelY, so tunnelExitW must stay below
        // roomDepthStart or the build throws on division by zero.
        int tunnelLength = roomDepthStart - tunnelExitW;

        // Step 0 lands on the room's wall row (w=18). Its stair and cleared air punch the doorway
        // through that wall, so this loop must run after the room walls are placed.
        for (int step = 0; step <= tunnelLength; step++) {
            // Runs from w 18, the room's wall row, out to w 14.
            int tunnelW = roomDepthStart - step;
            // Integer division spreads a 5-block climb over tunnelLength steps. With tunnelLength
            // 4, steps 0..4 sit at y -5, -4, -3, -2, 0 (5/4=1, 10/4=2, 15/4=3, 20/4=5). The exit
            // below takes out the last stair, leaving the floor at y=-1, so each step rises one.
            int tunnelY = floorY + (step * 5 / tunnelLength);

            // The tunnel is three wide (centerL -1..1). Each step gets a stair, three blocks of
            // headroom, side walls at centerL ±2 from the stair level up to three above it, and a
            // ceiling four above the stair.
            for (int tl = -1; tl <= 1; tl++) {
                BlockPos stairPos = getOffset(center, longDir, shortDir, centerL + tl, tunnelW, tunnelY);
                world.setBlockAndUpdate(stairPos, Blocks.STONE_BRICK_STAIRS.defaultBlockState());

                for (int h = 1; h <= 3; h++) {
                    BlockPos clearPos = getOffset(center, longDir, shortDir, centerL + tl, tunnelW, tunnelY + h);
                    world.setBlockAndUpdate(clearPos, Blocks.AIR.defaultBlockState());
                }

                for (int h = 0; h <= 3; h++) {
                    BlockPos leftWallPos = getOffset(center, longDir, shortDir, centerL - 2, tunnelW, tunnelY + h);
                    world.setBlockAndUpdate(leftWallPos, Blocks.STONE_BRICKS.defaultBlockState());
                    BlockPos rightWallPos = getOffset(center, longDir, shortDir, centerL + 2, tunnelW, tunnelY + h);
                    world.setBlockAndUpdate(rightWallPos, Blocks.STONE_BRICKS.defaultBlockState());
                }

                BlockPos tunnelCeilPos = getOffset(center, longDir, shortDir, centerL + tl, tunnelW, tunnelY + 4);
                world.setBlockAndUpdate(tunnelCeilPos, Blocks.STONE_BRICKS.defaultBlockState());
            }
            // With tunnelLength 4 this lights steps 0 and 3, at head height.
            if (step % 3 == 0) {
                BlockPos tLightPos = getOffset(center, longDir, shortDir, centerL, tunnelW, tunnelY + 3);
                world.setBlockAndUpdate(tLightPos, Blocks.SEA_LANTERN.defaultBlockState());
            }
        }

        // Runs after the tunnel, so it replaces the step-4 stair at w=14, y=0 with air and leaves
        // a 3-high opening at rink level.
        for (int tl = -1; tl <= 1; tl++) {
            // Because the locker rooms are built after the rink, these air blocks replace whatever
            // stands at w 14, y 0..2 at that point.
            for (int h = 0; h <= 2; h++) {
                BlockPos exitPos = getOffset(center, longDir, shortDir, centerL + tl, tunnelExitW, h);
                world.setBlockAndUpdate(exitPos, Blocks.AIR.defaultBlockState());
            }
        }
    }

    /**
     * Collects seat positions from the same ring arithmetic as the seat loop, shuffles them, and
     * spawns up to 200 lower and 100 upper fans with AI off, plus 30 concourse fans with AI on.
     * The lists come from geometry, not from reading the world, so seats cut by entrances or
     * replaced by facilities stay in them.
     */
    private static void spawnFans(Level world, BlockPos center, Direction longDir, Direction shortDir) {
        // Unseeded, so fan placement and professions differ on each build.
        Random rand = new Random();
        int edgeL = RINK_HALF_L + BOARD_OFFSET;
        int edgeW = RINK_HALF_W + BOARD_OFFSET;
        int totalHalfL = edgeL + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + WALL_THICKNESS;
        int totalHalfW = edgeW + WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS + WALL_THICKNESS;

        List<int[]> lowerSeats = new ArrayList<>();
        List<int[]> upperSeats = new ArrayList<>();

        for (int l = -totalHalfL; l <= totalHalfL; l++) {
            for (int w = -totalHalfW; w <= totalHalfW; w++) {
                // Matches the skip in buildArena, so the ring distance here agrees with the seat
                // loop.
                if (Math.abs(l) <= edgeL + 1 && Math.abs(w) <= edgeW + 1) continue;

                int distL = Math.max(0, Math.abs(l) - edgeL);
                int distW = Math.max(0, Math.abs(w) - edgeW);
                int dist = Math.max(distL, distW);

                // These ranges and row/height values mirror the seat loop in
                // buildArena, so seat[2] is the y of the seat block itself.
                if (dist > WALKWAY && dist <= WALKWAY + LOWER_ROWS) {
                    int row = dist - WALKWAY;
                    lowerSeats.add(new int[]{l, w, row});
                }

                if (dist > WALKWAY + LOWER_ROWS + CONCOURSE && dist <= WALKWAY + LOWER_ROWS + CONCOURSE + UPPER_ROWS) {
                    int row = dist - WALKWAY - LOWER_ROWS - CONCOURSE;
                    int height = LOWER_ROWS + row;
                    upperSeats.add(new int[]{l, w, height});
                }
            }
        }

        Collections.shuffle(lowerSeats, rand);
        Collections.shuffle(upperSeats, rand);
        // Math.min keeps the loops inside the lists when there are fewer seats than the target
        // counts.
        int lowerFanCount = Math.min(200, lowerSeats.size());
        int upperFanCount = Math.min(100, upperSeats.size());

        for (int i = 0; i < lowerFanCount; i++) {
            int[] seat = lowerSeats.get(i);
            BlockPos seatPos = getOffset(center, longDir, shortDir, seat[0], seat[1], seat[2]);
            spawnSeatedFan(world, seatPos, rand, true);
        }

        for (int i = 0; i < upperFanCount; i++) {
            int[] seat = upperSeats.get(i);
            BlockPos seatPos = getOffset(center, longDir, shortDir, seat[0], seat[1], seat[2]);
            spawnSeatedFan(world, seatPos, rand, true);
        }

        int concourseY = LOWER_ROWS;
        // Each concourse fan picks one of the four sides uniformly.
        for (int i = 0; i < 30; i++) {
            int side = rand.nextInt(4);
            int l, w;
            // 3 + 18 + 1 = 22, the first concourse ring. Adding 0..2 covers its three rings. Along
            // the ring, 16 in from the outside keeps to the concourse (|l| <= 50, |w| <= 37).
            int concourseInner = WALKWAY + LOWER_ROWS + 1;

            switch (side) {
                case 0:
                    // nextInt(100) gives l from -50 to 49, and w is 35..37, the three concourse
                    // rings. Cases 2 and 3 give w from -37 to 36 and l of ±48..50.
                    l = -totalHalfL + 16 + rand.nextInt(totalHalfL * 2 - 32);
                    w = edgeW + concourseInner + rand.nextInt(3);
                    break;
                case 1:
                    l = -totalHalfL + 16 + rand.nextInt(totalHalfL * 2 - 32);
                    w = -(edgeW + concourseInner + rand.nextInt(3));
                    break;
                case 2:
                    w = -totalHalfW + 16 + rand.nextInt(totalHalfW * 2 - 32);
                    l = edgeL + concourseInner + rand.nextInt(3);
                    break;
                default:
                    w = -totalHalfW + 16 + rand.nextInt(totalHalfW * 2 - 32);
                    l = -(edgeL + concourseInner + rand.nextInt(3));
                    break;
            }

            // The position is y 19, one above the concourse floor at 18, and spawnSeatedFan adds
            // one more, so these fans start at y 20. With AI and gravity both on, they drop and
            // walk.
            BlockPos concoursePos = getOffset(center, longDir, shortDir, l, w, concourseY + 1);
            spawnSeatedFan(world, concoursePos, rand, false);
        }
    }

    /**
     * Centres the villager on top of the given block (+0.5, +1, +0.5). For a seat block, the fan
     * stands on the seat.
     */
    private static void spawnSeatedFan(Level world, BlockPos seatPos, Random rand, boolean disableAI) {
        Villager villager = new Villager(EntityType.VILLAGER, world);
        villager.setPos(seatPos.getX() + 0.5, seatPos.getY() + 1.0, seatPos.getZ() + 0.5);
        // Gravity stays on even for fans with AI off, so a fan with nothing beneath it falls.
        villager.setNoGravity(false);
        villager.setInvulnerable(true);
        villager.setSilent(true);
        // Keeps the fan from despawning with distance.
        villager.setPersistenceRequired();

        ResourceKey<VillagerProfession> professionKey = FAN_PROFESSIONS[rand.nextInt(FAN_PROFESSIONS.length)];

        // Assign a random profession through the registry lookup
        world.registryAccess().lookup(Registries.VILLAGER_PROFESSION)
                .flatMap(reg -> reg.get(professionKey))
                .ifPresent(entry -> villager.setVillagerData(villager.getVillagerData().withProfession(entry)));

        if (disableAI) villager.setNoAi(true);
        world.addFreshEntity(villager);
    }

    private static void spawnGoalie(Level world, BlockPos center, Direction longDir, Direction shortDir, int longPos, Direction defendDir, GoalieEntity.Team team) {
        // The block position is already y 1, one above the center block, so the y below gets no
        // +1.
        BlockPos goalieBlockPos = getOffset(center, longDir, shortDir, longPos, 0, 1);
        GoalieEntity goalie = new GoalieEntity(ModEntities.GOALIE, world);
        goalie.setPos(goalieBlockPos.getX() + 0.5, goalieBlockPos.getY(), goalieBlockPos.getZ() + 0.5);
        goalie.setTeam(team);
        goalie.setHome(goalieBlockPos);
        goalie.setDefendDirection(defendDir);
        goalie.setPersistenceRequired();
        world.addFreshEntity(goalie);
    }

    /**
     * new AABB(center) is the one-block box of the center block, and inflate grows it by the given
     * amounts on each side along world x, y and z. Callers pass the long half-size as x and the
     * short half-size as z.
     */
    private static void cleanupItems(Level world, BlockPos center, int radiusX, int radiusY, int radiusZ) {
        AABB cleanupArea = new AABB(center).inflate(radiusX, radiusY, radiusZ);
        // The predicate accepts every item entity in the box.
        List<ItemEntity> items = world.getEntitiesOfClass(ItemEntity.class, cleanupArea, e -> true);
        for (ItemEntity item : items) {
            item.discard();
        }
    }

    /**
     * Stacks bricks from y 0 to height - 1 and puts the coloured seat block at y height. Callers
     * pass 1..18 for lower rows and 19..32 for upper rows.
     */
    private static void buildSeatColumn(Level world, BlockPos basePos, int height, boolean isUpper, int l, int w) {
        for (int y = 0; y < height; y++) {
            BlockPos pos = basePos.above(y);
            world.setBlockAndUpdate(pos, Blocks.STONE_BRICKS.defaultBlockState());
        }
        Block seatBlock;
        if (isUpper) {
            // Colour alternates in diagonal bands 10 wide in |l| + |w|. Example: l 30, w 15 gives
            // 45 / 10 = 4, even, so cyan; l 30, w 20 gives 5, odd, so blue.
            seatBlock = ((Math.abs(l) + Math.abs(w)) / 10 % 2 == 0) ? Blocks.CYAN_CONCRETE : Blocks.BLUE_CONCRETE;
        } else {
            seatBlock = ((Math.abs(l) + Math.abs(w)) / 10 % 2 == 0) ? Blocks.LIGHT_GRAY_CONCRETE : Blocks.WHITE_CONCRETE;
        }
        world.setBlockAndUpdate(basePos.above(height), seatBlock.defaultBlockState());
    }

    private static void buildEntrance(Level world, BlockPos center, Direction perpDir, Direction parallelDir, int perpOffset, int outerEdge, int innerEdge) {
        // Ordering the bounds lets the same loop run inclusively whether the entrance points
        // toward the positive or the negative side.
        int start = Math.min(outerEdge, innerEdge);
        int end = Math.max(outerEdge, innerEdge);
        int halfWidth = 2;

        for (int d = start; d <= end; d++) {
            for (int i = -halfWidth; i <= halfWidth; i++) {
                // The floor goes at the center block's own height, y 0, because no above() is
                // applied.
                BlockPos floorPos = center.relative(perpDir, perpOffset + i).relative(parallelDir, d);
                world.setBlockAndUpdate(floorPos, Blocks.POLISHED_ANDESITE.defaultBlockState());
                for (int h = 1; h <= 4; h++) {
                    BlockPos pos = center.relative(perpDir, perpOffset + i).relative(parallelDir, d).above(h);
                    world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                }
            }
            // Every fourth d, a lantern at y 4 replaces the top cleared block of the middle
            // column.
            if (Math.abs(d) % 4 == 0) {
                BlockPos lightPos = center.relative(perpDir, perpOffset).relative(parallelDir, d).above(4);
                world.setBlockAndUpdate(lightPos, Blocks.SEA_LANTERN.defaultBlockState());
            }
        }
    }

    /**
     * Moves longOffset along longDir, shortOffset along shortDir and heightOffset up. Negative
     * offsets move the opposite way, which is how every helper reaches both halves of the arena.
     */
    private static BlockPos getOffset(BlockPos center, Direction longDir, Direction shortDir, int longOffset, int shortOffset, int heightOffset) {
        return center.relative(longDir, longOffset).relative(shortDir, shortOffset).above(heightOffset);
    }
}
