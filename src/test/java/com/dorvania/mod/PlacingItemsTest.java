/*
 * Checks the placing items by pressing each onto a block's top face in the nether, where joining
 * builds nothing. player() makes a nether player with a chosen yaw, and use() fires the item's
 * useOn with a stack of a given size, returning the stack so consumption can be checked. at()
 * reads blocks in coordinates relative to a centre and a facing: length along the facing, width to
 * its right, height up. This lets one expectation table hold for any direction. Tests use separate
 * coordinate areas, so builds from one test don't land in another's checks.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.block.GoalBlock;
import com.dorvania.mod.block.GoalBlock.GoalPart;
import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.ModBlocks;
import com.dorvania.mod.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.junit.jupiter.api.Test;

/** JOBS.md 14 to 18, used in the nether (where no join builds) on blocks far apart; yaw 0 S, 90 W, 180 N, -90 E. */
class PlacingItemsTest {

    /**
     * Every call joins a player named Ann to the nether, so each test gets its own player; the yaw
     * alone decides which way placements face.
     */
    static ServerPlayer player(float yRot) {
        var server = TestServer.start();
        ServerPlayer p = server.getPlayerList().join("Ann", server.nether());
        p.setYRot(yRot);
        return p;
    }

    /**
     * The stack placed in the main hand is the one returned, so after useOn its count shows how
     * many items the placement used. The hit is on the top face of on, so placed things appear at
     * on.above().
     */
    static ItemStack use(ServerPlayer p, Item item, int count, BlockPos on) {
        ItemStack stack = new ItemStack(item, count);
        p.setItemSlot(EquipmentSlot.MAINHAND, stack);
        item.useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, on)));
        return stack;
    }

    /** Blocks at (l, w, h) from c, l along d and w to its right. */
    static BlockState at(ServerLevel level, BlockPos c, Direction d, int l, int w, int h) {
        // Example: with d EAST, clockwise is SOUTH, so at(lv, (0, 63, 0), EAST, 10, 3, 0) reads
        // (10, 63, 3).
        return level.getBlockState(c.relative(d, l).relative(d.getClockWise(), w).above(h));
    }

    @Test
    void rinkPlacerBuildsRinkAlongFacing() {
        // Yaw −90 faces east, so the rink's length runs along x.
        ServerPlayer p = player(-90);
        ServerLevel lv = p.level();
        BlockPos c = new BlockPos(0, 63, 0);
        use(p, ModItems.RINK_PLACER, 1, c);
        Direction e = Direction.EAST;
        Block red = ModBlocks.RED_LINE_ICE, blue = ModBlocks.BLUE_LINE_ICE, ice = ModBlocks.RINK_ICE,
                board = ModBlocks.RINK_BOARD, glass = Blocks.GLASS, air = Blocks.AIR, stone = Blocks.STONE;
        // Rows are block, length, width, height. The red centre line is two wide, at lengths 0 and
        // −1. Blue lines are at 10 and −11, and the goal lines at 22 and −23. Boards sit at height
        // 1 with glass at 2–3 and air at 4. At the far corner (25, 12) the ground stays stone with
        // air above, so the corner square gets neither ice nor board. Stairs, smooth stone, slabs
        // and raised boards at widths ±13 to 15 form the seating beside the rink.
        Object[][] expected = {
                {red, 0, 8, 0}, {red, -1, 8, 0}, {ice, 1, 8, 0}, {blue, 10, 3, 0}, {blue, -11, 3, 0}, {ice, 12, 3, 0},
                {red, 22, 8, 0}, {red, -23, 8, 0}, {red, 5, 0, 0}, {ice, 3, 0, 0}, {red, 18, -6, 0}, {red, 18, -3, 0},
                {ice, 18, -5, 0}, {blue, 22, 0, 0}, {blue, 19, 0, 0}, {blue, -20, 2, 0},
                {board, 25, 0, 1}, {glass, 25, 0, 2}, {glass, 25, 0, 3}, {air, 25, 0, 4},
                {board, 15, 12, 1}, {glass, 15, -12, 2}, {air, 15, 12, 3}, {air, 0, 12, 2}, {air, -3, -12, 2},
                {stone, 25, 12, 0}, {air, 25, 12, 1}, {stone, 24, -11, 0}, {board, -23, 11, 1}, {glass, 23, -11, 3},
                {Blocks.SPRUCE_STAIRS, 3, 14, 1}, {Blocks.SMOOTH_STONE, -3, 13, 0}, {board, 8, 15, 2},
                {Blocks.SPRUCE_STAIRS, -2, -14, 1}, {Blocks.DARK_OAK_SLAB, 0, -13, 1}, {air, 0, -22, 1}};
        for (Object[] x : expected) {
            // The row itself, as a list string, is the failure message, so a wrong block names its
            // own coordinates.
            assertEquals(x[0], at(lv, c, e, (int) x[1], (int) x[2], (int) x[3]).getBlock(), List.of(x).toString());
        }
        // Parts for i = 0..5: i % 3 picks the width offset and i / 3 picks height 1 or 2.
        GoalPart[] near = {GoalPart.BOTTOM_LEFT, GoalPart.BOTTOM_CENTER, GoalPart.BOTTOM_RIGHT,
                GoalPart.TOP_LEFT, GoalPart.TOP_CENTER, GoalPart.TOP_RIGHT};
        for (int i = 0; i < 6; i++) {
            // The far goal is read with the width mirrored. For i = 0, the near end reads width −1
            // and the far end width +1, and both must be BOTTOM_LEFT. Each goal faces the centre,
            // so its left lies on opposite sides.
            BlockState negEnd = at(lv, c, e, -22, i % 3 - 1, i / 3 + 1), posEnd = at(lv, c, e, 22, 1 - i % 3, i / 3 + 1);
            assertEquals(List.of(Direction.EAST, near[i]), List.of(negEnd.getValue(GoalBlock.FACING), negEnd.getValue(GoalBlock.PART)));
            assertEquals(List.of(Direction.WEST, near[i]), List.of(posEnd.getValue(GoalBlock.FACING), posEnd.getValue(GoalBlock.PART)));
        }
    }

    @Test
    void arenaPlacerBuildsWholeArena() {
        // Yaw 0 faces south; clockwise of SOUTH is WEST, so positive widths below run toward −x.
        ServerPlayer p = player(0);
        ServerLevel lv = p.level();
        BlockPos c = new BlockPos(500, 63, 0);
        // A loose item is dropped inside the arena's volume beforehand; the placement must remove
        // it.
        ItemEntity dropped = new ItemEntity(lv);
        dropped.setPos(520.5, 70, 30.5);
        lv.addFreshEntity(dropped);
        use(p, ModItems.ARENA_PLACER, 1, c);
        Direction s = Direction.SOUTH;
        // Worked row: {STONE_BRICKS, 10, 17, 0} reads (500 − 17, 63, 0 + 10) = (483, 63, 10). The
        // rink's red line, goal and jumbotron reappear at their usual offsets. Each spruce door
        // must have air above it and beside it.
        Object[][] expected = {
                {Blocks.STONE_BRICKS, 10, 17, 0}, {Blocks.LIGHT_GRAY_CONCRETE, 10, 17, 1}, {Blocks.CYAN_CONCRETE, 10, 38, 19},
                {Blocks.POLISHED_ANDESITE, 10, -36, 18}, {Blocks.AIR, 10, -36, 20}, {Blocks.STONE_BRICKS, 10, 40, 37},
                {Blocks.AIR, 0, 0, 37}, {Blocks.POLISHED_ANDESITE, 60, 0, 0}, {Blocks.AIR, -66, 0, 2},
                {Blocks.STONE_BRICKS, -66, 3, 2}, {Blocks.AIR, 2, 53, 2}, {Blocks.AIR, -2, -53, 2},
                {ModBlocks.RED_LINE_ICE, 0, 0, 0}, {ModBlocks.HOCKEY_GOAL, 22, 0, 1}, {ModBlocks.JUMBOTRON, 0, 0, 11},
                {Blocks.SPRUCE_DOOR, 49, 37, 19}, {Blocks.AIR, 49, 37, 20}, {Blocks.AIR, 50, 37, 19}, {Blocks.AIR, 50, 37, 20},
                {Blocks.SPRUCE_DOOR, -45, 37, 19}, {Blocks.AIR, -45, 37, 20}, {Blocks.AIR, -44, 37, 19}};
        for (Object[] x : expected) {
            assertEquals(x[0], at(lv, c, s, (int) x[1], (int) x[2], (int) x[3]).getBlock(), List.of(x).toString());
        }
        // The home tunnel rises one block a step from the locker room floor to the bench.
        for (int w = 18, feet = -4; w >= 13; w--, feet++) {
            assertEquals(List.of(false, true, true), List.of(at(lv, c, s, -5, w, feet - 1).isAir(),
                    at(lv, c, s, -5, w, feet).isAir(), at(lv, c, s, -5, w, feet + 1).isAir()), "tunnel w " + w);
        }
        assertTrue(dropped.isRemoved());
        List<PuckEntity> pucks = TestServer.all(lv, PuckEntity.class);
        assertEquals(1, pucks.size());
        // The puck is centred on top of the clicked block: (500, 63, 0) gives (500.5, 64, 0.5).
        assertEquals(new Vec3(500.5, 64, 0.5), pucks.get(0).position());
        List<GoalieEntity> goalies = TestServer.all(lv, GoalieEntity.class);
        // Red's goalie is homed at z−21 defending south, and blue's at z+21 defending north. As in
        // the join-built arena, red sits at the end opposite the long axis direction. The list
        // also requires red to come first.
        assertEquals(List.of("RED " + new BlockPos(500, 64, -21) + " south", "BLUE " + new BlockPos(500, 64, 21) + " north"),
                goalies.stream().map(g -> g.getHockeyTeam() + " " + g.getHomePos() + " " + g.getDefendDirection().getSerializedName()).toList());
        // The board is eleven above the clicked block: 63 + 11 = 74.
        ScoreboardBlockEntity board = (ScoreboardBlockEntity) lv.getBlockEntity(new BlockPos(500, 74, 0));
        assertEquals(s, board.getLongAxis());
        // Rows are length south, width west, height, and the front's first two lines joined by
        // "|"; an empty second line leaves a trailing "|".
        Object[][] signs = {{15, 35, 20, "FOOD &|DRINKS"}, {-15, -35, 20, "FOOD &|DRINKS"}, {47, 36, 20, "RESTROOMS|"},
                {0, -51, 2, "TICKETS|"}, {-5, 19, -3, "HOME|LOCKER ROOM"}, {5, 19, -3, "AWAY|LOCKER ROOM"}};
        for (Object[] x : signs) {
            BlockPos pos = c.relative(s, (int) x[0]).relative(Direction.WEST, (int) x[1]).above((int) x[2]);
            SignBlockEntity sign = (SignBlockEntity) lv.getBlockEntity(pos);
            // A missing sign yields a string naming its position, so the assertion fails with a
            // readable message instead of a NullPointerException.
            assertEquals(x[3], sign == null ? pos + " no sign"
                    : sign.getText(true).getMessage(0).getString() + "|" + sign.getText(true).getMessage(1).getString());
        }
        List<Villager> fans = TestServer.all(lv, Villager.class);
        assertEquals(330, fans.size());
        assertTrue(fans.stream().allMatch(Villager::isInvulnerable));
        // More than one distinct profession among the fans.
        assertTrue(fans.stream().map(f -> f.getVillagerData().profession().value()).distinct().count() > 1);
    }

    @Test
    void puckItemPutsPuckOnTopAndShrinks() {
        ServerPlayer p = player(0);
        BlockPos on = new BlockPos(-300, 63, 7);
        // A stack of two is used, then a stack of one on the next block east. The first must keep
        // one item and the second must empty, so each placement uses exactly one.
        ItemStack two = use(p, ModItems.HOCKEY_PUCK, 2, on);
        ItemStack one = use(p, ModItems.HOCKEY_PUCK, 1, on.offset(1, 0, 0));
        assertEquals(List.of(1, true), List.of(two.getCount(), one.isEmpty()));
        // Each puck is centred on top of its block, e.g. (−300, 63, 7) gives (−299.5, 64, 7.5).
        assertEquals(List.of(new Vec3(-299.5, 64, 7.5), new Vec3(-298.5, 64, 7.5)),
                TestServer.all(p.level(), PuckEntity.class).stream().map(PuckEntity::position).toList());
    }

    @Test
    void goalieEggSpawnsGoalieDefendingTowardPlayer() {
        // Yaw 180 faces north, and the goalie must defend SOUTH, back toward the player. Yaw 90
        // (west) then gives EAST.
        ServerPlayer p = player(180);
        BlockPos on = new BlockPos(-300, 63, 40);
        ItemStack eggs = use(p, ModItems.GOALIE_SPAWN_EGG, 3, on);
        p.setYRot(90);
        use(p, ModItems.GOALIE_SPAWN_EGG, 1, on.offset(4, 0, 0));
        // Only the first stack is checked: three eggs minus one spawn leaves two.
        assertEquals(2, eggs.getCount());
        // The home position must be the block above the one clicked, and the goalie stands centred
        // on it.
        assertEquals(List.of(new Vec3(-299.5, 64, 40.5) + " " + on.above() + " SOUTH",
                        new Vec3(-295.5, 64, 40.5) + " " + on.offset(4, 0, 0).above() + " EAST"),
                TestServer.all(p.level(), GoalieEntity.class).stream()
                        .map(g -> g.position() + " " + g.getHomePos() + " " + g.getDefendDirection()).toList());
    }

    @Test
    void goalBlockFacesPlayerWithThinPostsAndBlockItemsPlace() {
        ServerPlayer p = player(0);
        ServerLevel lv = p.level();
        // Yaws in order: south, north, east, west.
        float[] yaws = {0, 180, -90, 90};
        // For each yaw: left post min x, left post min z, right post min x, right post min z, in
        // sixteenths of a block.
        double[][] leftRightMinXZ = {{0, 0, 14, 0}, {14, 0, 0, 0}, {0, 14, 0, 0}, {0, 0, 0, 14}};
        for (int i = 0; i < 4; i++) {
            p.setYRot(yaws[i]);
            BlockPos on = new BlockPos(-300, 63, -40 + 2 * i);
            ItemStack stack = use(p, ModItems.HOCKEY_GOAL, 2, on);
            BlockState placed = lv.getBlockState(on.above());
            Direction facing = placed.getValue(GoalBlock.FACING);
            // The goal must face opposite the player's direction, place its BOTTOM_CENTER part
            // above the clicked block, and use one of the two items.
            assertEquals(List.of(p.getDirection().getOpposite(), GoalPart.BOTTOM_CENTER, 1),
                    List.of(facing, placed.getValue(GoalBlock.PART), stack.getCount()));
            // Every part is checked by rewriting the placed state, so parts not in the world are
            // tested too.
            for (GoalPart part : GoalPart.values()) {
                BlockState st = placed.setValue(GoalBlock.PART, part);
                GoalBlock goal = (GoalBlock) ModBlocks.HOCKEY_GOAL;
                // The outline is a full cube for every part.
                assertEquals(new AABB(0, 0, 0, 1, 1, 1), goal.getShape(st, lv, on, CollisionContext.empty()).bounds());
                var collision = goal.getCollisionShape(st, lv, on, CollisionContext.empty());
                // side indexes the row: 0 for LEFT, 2 for RIGHT, −1 for CENTER, which has no
                // collision.
                int side = part.name().endsWith("CENTER") ? -1 : part.name().endsWith("LEFT") ? 0 : 2;
                if (side < 0) {
                    assertTrue(collision.isEmpty(), part + " " + facing);
                    continue;
                }
                // Example: yaw 180 makes the goal face SOUTH, and LEFT reads 14 and 0, giving x =
                // 0.875 and z = 0. The collision box is then (0.875, 0, 0) to (1, 1, 1), a post
                // 2/16 thick across x and spanning full z.
                double x = leftRightMinXZ[i][side] / 16, z = leftRightMinXZ[i][side + 1] / 16;
                boolean ns = facing == Direction.NORTH || facing == Direction.SOUTH;
                assertEquals(new AABB(x, 0, z, ns ? x + 0.125 : 1, 1, ns ? 1 : z + 0.125), collision.bounds(), part + " " + facing);
            }
        }
        Item[] items = {ModItems.RINK_ICE, ModItems.RED_LINE_ICE, ModItems.BLUE_LINE_ICE, ModItems.RINK_BOARD,
                ModItems.SCOREBOARD, ModItems.JUMBOTRON};
        Block[] blocks = {ModBlocks.RINK_ICE, ModBlocks.RED_LINE_ICE, ModBlocks.BLUE_LINE_ICE, ModBlocks.RINK_BOARD,
                ModBlocks.SCOREBOARD, ModBlocks.JUMBOTRON};
        // Each plain block item is used once on its own block; the single item must be used up and
        // its block must appear on top.
        for (int i = 0; i < items.length; i++) {
            BlockPos on = new BlockPos(-320, 63, i);
            assertTrue(use(p, items[i], 1, on).isEmpty());
            assertEquals(blocks[i], lv.getBlockState(on.above()).getBlock());
        }
    }
}
