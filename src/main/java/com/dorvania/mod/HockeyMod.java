/*
 * Sets up the server side of a hockey game: it registers blocks, items, entities and block
 * entities, then hooks Fabric events. Three paths shoot a puck (a ShootPuckPayload from the
 * client, a stick hit on a puck entity, or a stick hit on a block), and each ends in launchPuck,
 * which sets the puck's velocity and resumes a scoreboard. A player joining in the overworld
 * triggers a one-time arena build or detection at the first joiner's position, then gets a
 * balanced team and a number, gear and a teleport; respawn repeats gear and teleport from the
 * stored maps. A server tick hook turns invulnerable villagers toward the nearest puck.
 */
package com.dorvania.mod;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.item.HockeyStickItem;
import com.dorvania.mod.network.ShootPuckPayload;
import com.dorvania.mod.registry.ModBlockEntities;
import com.dorvania.mod.registry.ModBlocks;
import com.dorvania.mod.registry.ModEntities;
import com.dorvania.mod.registry.ModItemGroups;
import com.dorvania.mod.registry.ModItems;
import com.dorvania.mod.structure.ArenaBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HockeyMod implements ModInitializer {
    public static final String MOD_ID = "hockey";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Counts server ticks since startup; only its remainder modulo 5 is read, to throttle fan head
     * tracking.
     */
    private int tickCounter = 0;

    // Arena auto-spawn
    private static boolean arenaSpawned = false;
    /**
     * Set from the first overworld joiner's block position by checkOrBuildArena; until then it
     * stays null and teleportToRink does nothing.
     */
    private static BlockPos arenaCenter = null;
    /**
     * Used for the arena build, the existing-arena probe and team spawn offsets, so changing it
     * moves all three together.
     */
    private static final Direction ARENA_FACING = Direction.NORTH;

    // Team assignment tracking
    private static final Map<UUID, GoalieEntity.Team> teamAssignments = new HashMap<>();
    /**
     * Jersey numbers handed out in join order from nextNumber, starting at 1; this class never
     * removes entries from either map, so a returning UUID keeps its team and number while the
     * server runs.
     */
    private static final Map<UUID, Integer> playerNumbers = new HashMap<>();
    private static int nextNumber = 1;

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModItems.register();
        ModEntities.register();
        ModBlockEntities.register();
        ModItemGroups.register();

        registerNetworking();
        registerPuckAttackCallback();
        registerBlockHitCallback();
        registerBlockBreakProtection();
        registerVillagerFanHeadTracking();
        registerPlayerJoinHandler();
        registerPlayerRespawnHandler();

        LOGGER.info("Hockey Mod initialized!");
    }

    private void registerNetworking() {
        // Register the payload type
        PayloadTypeRegistry.serverboundPlay().register(ShootPuckPayload.ID, ShootPuckPayload.CODEC);

        // Register the receiver
        ServerPlayNetworking.registerGlobalReceiver(ShootPuckPayload.ID, (payload, context) -> {
            ServerPlayer player = context.player();
            // The server repeats the client's stick check, so a payload sent while holding
            // anything else is ignored.
            if (!(player.getMainHandItem().getItem() instanceof HockeyStickItem)) return;

            ServerLevel world = player.level();
            // Carried pucks are only searched within 3 blocks of the player's box; a puck carried
            // farther away is not shot.
            AABB playerArea = player.getBoundingBox().inflate(3.0);

            // Shoot a puck the player is carrying
            List<PuckEntity> carriedPucks = world.getEntitiesOfClass(PuckEntity.class, playerArea,
                    puck -> puck.isCarriedBy(player));
            if (!carriedPucks.isEmpty()) {
                // If more than one puck reports this carrier, only the first one returned is shot.
                PuckEntity carried = carriedPucks.get(0);
                // The carrier is cleared first, so the velocity set in launchPuck applies to a
                // puck that is no longer held.
                carried.clearCarrier();
                launchPuck(carried, player);
            }
        });
    }

    // Prevent breaking rink blocks (must hold shift)
    private void registerBlockBreakProtection() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            Block block = state.getBlock();
            boolean isRinkBlock = (block == ModBlocks.RINK_ICE || block == ModBlocks.RED_LINE_ICE
                    || block == ModBlocks.BLUE_LINE_ICE || block == ModBlocks.RINK_BOARD
                    || block == ModBlocks.HOCKEY_GOAL
                    || block == ModBlocks.SCOREBOARD || block == ModBlocks.JUMBOTRON);
            // Returning false cancels the break; sneaking players can still remove rink blocks,
            // and other blocks are never affected.
            if (isRinkBlock && !player.isShiftKeyDown()) {
                return false; // Block the break (no damage)
            }
            return true; // Allow breaking other blocks or sneak-breaking
        });
    }

    private void registerPuckAttackCallback() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof PuckEntity puck) {
                // Only allow melee hit if holding a hockey stick
                if (!(player.getItemInHand(hand).getItem() instanceof HockeyStickItem)) {
                    return InteractionResult.PASS;
                }

                // The client reports success without touching the puck; the server-side run of
                // this callback makes the state change.
                if (world.isClientSide()) {
                    return InteractionResult.SUCCESS;
                }

                // Three cases: the attacker's own puck is shot, a puck carried by someone else is
                // stripped and deflected, and a loose puck is launched.
                if (puck.isCarriedBy(player)) {
                    // Shoot carried puck
                    puck.clearCarrier();
                    launchPuck(puck, player);
                } else if (puck.hasCarrier()) {
                    // Knock carrier off + deflect puck
                    puck.clearCarrier();
                    // Deflection uses half the look vector horizontally with a fixed 0.05 lift,
                    // weaker than launchPuck; looking due east gives (0.5, 0.05, 0).
                    Vec3 deflect = player.getLookAngle().scale(0.5);
                    puck.setDeltaMovement(new Vec3(deflect.x, 0.05, deflect.z));
                    // Set after each velocity change made here, as launchPuck also does.
                    puck.needsSync = true;
                    world.playSound(null, puck.getX(), puck.getY(), puck.getZ(),
                            SoundEvents.WOOD_HIT, player.getSoundSource(), 0.8f, 1.5f);
                } else {
                    // Loose puck (no carrier) → launch directly
                    launchPuck(puck, player);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });
    }

    // Allow shooting puck by punching the ground/board nearby
    private void registerBlockHitCallback() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Block hits are only handled on the server; the client passes them on unchanged.
            if (world.isClientSide()) return InteractionResult.PASS;
            if (!(player.getItemInHand(hand).getItem() instanceof HockeyStickItem)) return InteractionResult.PASS;

            AABB playerArea = player.getBoundingBox().inflate(3.0);

            // If the player is carrying a puck, shoot it
            List<PuckEntity> carriedPucks = world.getEntitiesOfClass(PuckEntity.class, playerArea,
                    candidate -> candidate.isCarriedBy(player));
            // A puck the player carries takes priority over any puck near the clicked block, even
            // when the click lands far from it.
            if (!carriedPucks.isEmpty()) {
                PuckEntity carried = carriedPucks.get(0);
                carried.clearCarrier();
                launchPuck(carried, player);
                return InteractionResult.SUCCESS;
            }

            // Search for pucks near clicked block
            Vec3 blockCenter = Vec3.atCenterOf(pos);
            // A box reaching 2 blocks each way from the clicked block's center, 4 blocks on a
            // side.
            AABB searchArea = new AABB(
                    blockCenter.subtract(2, 2, 2), blockCenter.add(2, 2, 2));

            List<PuckEntity> pucks = world.getEntitiesOfClass(PuckEntity.class, searchArea,
                    e -> true);
            if (pucks.isEmpty()) return InteractionResult.PASS;

            // Pick closest puck
            PuckEntity closest = null;
            // Keeps the puck with the smallest squared distance to the block center; on a tie the
            // first one found wins.
            double closestDist = Double.MAX_VALUE;
            for (PuckEntity puck : pucks) {
                double dist = puck.distanceToSqr(blockCenter.x, blockCenter.y, blockCenter.z);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = puck;
                }
            }

            if (closest != null) {
                // Same split as the entity-hit path: a carried puck is stripped and deflected, a
                // loose one is launched.
                if (closest.hasCarrier()) {
                    // Deflect carrier off
                    closest.clearCarrier();
                    Vec3 deflect = player.getLookAngle().scale(0.5);
                    closest.setDeltaMovement(new Vec3(deflect.x, 0.05, deflect.z));
                    closest.needsSync = true;
                    world.playSound(null, closest.getX(), closest.getY(), closest.getZ(),
                            SoundEvents.WOOD_HIT, player.getSoundSource(), 0.8f, 1.5f);
                } else {
                    launchPuck(closest, player);
                }
                return InteractionResult.SUCCESS;
            }

            return InteractionResult.PASS;
        });
    }

    private void registerVillagerFanHeadTracking() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Runs the scan on every fifth server tick, cutting the work to a fifth.
            if (tickCounter % 5 != 0) return; // Only every 5 ticks

            // For each level, the box covers the world border's horizontal extent and the level's
            // full height, so every invulnerable villager inside the border counts as a fan.
            for (ServerLevel world : server.getAllLevels()) {
                // Fans are the invulnerable villagers inside the world border
                List<Villager> fans =
                        world.getEntitiesOfClass(Villager.class,
                                new AABB(
                                        world.getWorldBorder().getMinX(),
                                        world.getMinY(),
                                        world.getWorldBorder().getMaxZ(),
                                        world.getWorldBorder().getMaxX(),
                                        world.getMaxY(),
                                        world.getWorldBorder().getMinZ()),
                                villager -> villager.isInvulnerable());

                for (var fan : fans) {
                    // Find nearest puck within 60 blocks
                    PuckEntity nearest = null;
                    // Starting at 60 squared drops pucks beyond 60 blocks, even though the
                    // inflated box's corners reach farther.
                    double nearestDistSq = 60.0 * 60.0;
                    List<PuckEntity> pucks = world.getEntitiesOfClass(PuckEntity.class,
                            fan.getBoundingBox().inflate(60.0),
                            puck -> true);

                    for (PuckEntity puck : pucks) {
                        double distSq = fan.distanceToSqr(puck);
                        if (distSq < nearestDistSq) {
                            nearestDistSq = distSq;
                            nearest = puck;
                        }
                    }

                    if (nearest != null) {
                        double dx = nearest.getX() - fan.getX();
                        double dz = nearest.getZ() - fan.getZ();
                        // The angle from atan2 is shifted by 90 degrees to get yaw: a puck due
                        // south (dx 0, dz 1) gives atan2 = 90 and yaw 0.
                        float yaw = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                        // Head and body both get the same yaw, so the whole fan faces the puck.
                        fan.setYHeadRot(yaw);
                        fan.setYBodyRot(yaw);
                    }

                }
            }
        });
    }

    /**
     * Sets the puck's velocity from the player's horizontal look direction, plays a hit sound and
     * resumes a scoreboard; each shooting path in this class ends here.
     */
    private static void launchPuck(PuckEntity puck, Player player) {
        Vec3 lookVec = player.getLookAngle();
        Vec3 velocity;

        // Sprinting shots are about twice as fast and lift a little more; looking due north with
        // no pitch gives (0, 0.15, -2.5) sprinting and (0, 0.1, -1.2) otherwise. Looking up or
        // down shrinks the horizontal part.
        if (player.isSprinting()) {
            velocity = new Vec3(lookVec.x * 2.5, 0.15, lookVec.z * 2.5);
        } else {
            velocity = new Vec3(lookVec.x * 1.2, 0.1, lookVec.z * 1.2);
        }

        puck.setDeltaMovement(velocity);
        puck.needsSync = true;

        // A null player argument means the sound is sent to all nearby players, the shooter
        // included.
        player.level().playSound(null, puck.getX(), puck.getY(), puck.getZ(),
                SoundEvents.WOOD_HIT, player.getSoundSource(), 1.0f, 1.2f);

        // Resume nearest scoreboard timer on puck hit
        resumeNearestScoreboard(player.level(), puck.blockPosition());
    }

    /**
     * Checks every block offset: x and z from -40 to 40, y from -5 to 40. The first scoreboard
     * found in x, z, y loop order is resumed and the search stops.
     */
    private static void resumeNearestScoreboard(Level world, BlockPos puckPos) {
        // The box is 81 by 81 by 46 positions, up to 301,806 block-entity lookups per shot when no
        // scoreboard is found.
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                for (int y = -5; y <= 40; y++) {
                    BlockPos checkPos = puckPos.offset(x, y, z);
                    BlockEntity be = world.getBlockEntity(checkPos);
                    if (be instanceof ScoreboardBlockEntity scoreboard) {
                        scoreboard.resumeOnPuckHit();
                        return;
                    }
                }
            }
        }
    }

    // ==================== TEAM ASSIGNMENT & LOBBY ====================

    private void registerPlayerJoinHandler() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.player;
            ServerLevel world = player.level();

            // Joins in any other dimension skip arena setup, team assignment, gear and teleport.
            if (!world.dimension().equals(Level.OVERWORLD)) return;

            // Check if arena exists (auto-spawn if needed)
            checkOrBuildArena(world, player);

            // Assign or retrieve team
            GoalieEntity.Team team = assignTeam(player);

            // Get player number
            int number = playerNumbers.getOrDefault(player.getUUID(), 1);

            // Equip hockey gear
            equipPlayer(player, team, number);

            // Teleport to rink
            teleportToRink(player, team);

            // Welcome message
            String teamName = team == GoalieEntity.Team.RED ? "RED" : "BLUE";
            // The team name is shown in bold in the team's color, e.g. "<name> joined RED team as
            // #3" with RED styled.
            ChatFormatting color = team == GoalieEntity.Team.RED
                    ? ChatFormatting.RED : ChatFormatting.BLUE;

            server.getPlayerList().broadcastSystemMessage(
                    Component.literal(
                            player.getName().getString() + " joined ")
                            .append(Component.literal(teamName)
                                    .withStyle(color, ChatFormatting.BOLD))
                            .append(Component.literal(
                                    " team as #" + number)),
                    false);
        });
    }

    private void registerPlayerRespawnHandler() {
        // A player with no stored entry respawns as RED #1 without being added to the maps.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            UUID uuid = newPlayer.getUUID();
            GoalieEntity.Team team = teamAssignments.getOrDefault(uuid, GoalieEntity.Team.RED);
            int number = playerNumbers.getOrDefault(uuid, 1);

            // Re-equip on respawn
            equipPlayer(newPlayer, team, number);
            // If no overworld join has set arenaCenter yet, this teleport does nothing.
            teleportToRink(newPlayer, team);
        });
    }

    private static void checkOrBuildArena(ServerLevel world, ServerPlayer firstPlayer) {
        // Both flags are static and only set here, so the check or build happens once per server
        // run.
        if (arenaSpawned) return;

        // The first overworld joiner's position becomes the rink center for every later teleport.
        arenaCenter = firstPlayer.blockPosition();

        // Check if arena already exists at this location
        BlockPos checkPos = arenaCenter.relative(ARENA_FACING, 5);
        // An existing arena is assumed when the block 5 steps in ARENA_FACING, at the player's
        // height, is rink ice; the arena is then not rebuilt.
        if (world.getBlockState(checkPos).is(ModBlocks.RINK_ICE)) {
            arenaSpawned = true;
            LOGGER.info("Hockey arena detected at spawn position");
            return;
        }

        // Build the arena
        LOGGER.info("Auto-building hockey arena at spawn...");
        ArenaBuilder.buildArena(world, arenaCenter, ARENA_FACING);
        arenaSpawned = true;
        LOGGER.info("Hockey arena built at ({}, {}, {})", arenaCenter.getX(), arenaCenter.getY(), arenaCenter.getZ());
    }

    /**
     * Returns a stored team unchanged; a new player joins the smaller team and takes the next
     * number, e.g. with 2 red and 1 blue the next player goes blue.
     */
    private static GoalieEntity.Team assignTeam(ServerPlayer player) {
        UUID uuid = player.getUUID();
        if (teamAssignments.containsKey(uuid)) {
            return teamAssignments.get(uuid);
        }

        // Balance teams: count existing members
        long redCount = teamAssignments.values().stream().filter(t -> t == GoalieEntity.Team.RED).count();
        long blueCount = teamAssignments.values().stream().filter(t -> t == GoalieEntity.Team.BLUE).count();

        // Ties go to red, so the first player is always red.
        GoalieEntity.Team team = redCount <= blueCount ? GoalieEntity.Team.RED : GoalieEntity.Team.BLUE;
        teamAssignments.put(uuid, team);
        playerNumbers.put(uuid, nextNumber++);

        return team;
    }

    private static void equipPlayer(ServerPlayer player, GoalieEntity.Team team, int number) {
        // Clears the whole inventory, so anything a player carried is lost on each join and
        // respawn.
        player.getInventory().clearContent();

        // Give hockey stick
        player.getInventory().setItem(0, new ItemStack(ModItems.HOCKEY_STICK));

        // RGB values for team (0xRRGGBB)
        int teamColor = team == GoalieEntity.Team.RED ? 0xCC0000 : 0x0044CC;
        String teamName = team == GoalieEntity.Team.RED ? "Red" : "Blue";
        ChatFormatting fmt = team == GoalieEntity.Team.RED
                ? ChatFormatting.RED : ChatFormatting.BLUE;

        // Leather Helmet (team color)
        ItemStack helmet = new ItemStack(Items.LEATHER_HELMET);
        helmet.set(DataComponents.DYED_COLOR,
                new DyedItemColor(teamColor));
        helmet.set(DataComponents.CUSTOM_NAME,
                Component.literal(teamName + " Hockey Helmet").withStyle(fmt));
        player.setItemSlot(EquipmentSlot.HEAD, helmet);

        // Leather Chestplate (team color - hockey jersey with number)
        ItemStack jersey = new ItemStack(Items.LEATHER_CHESTPLATE);
        jersey.set(DataComponents.DYED_COLOR,
                new DyedItemColor(teamColor));
        jersey.set(DataComponents.CUSTOM_NAME,
                Component.literal(teamName + " #" + number + " Jersey").withStyle(fmt));
        player.setItemSlot(EquipmentSlot.CHEST, jersey);

        // Leather Leggings (team color - hockey pants)
        ItemStack pants = new ItemStack(Items.LEATHER_LEGGINGS);
        // Pants use a darker shade of the team color than helmet and jersey.
        int pantsColor = team == GoalieEntity.Team.RED ? 0x990000 : 0x003399;
        pants.set(DataComponents.DYED_COLOR,
                new DyedItemColor(pantsColor));
        pants.set(DataComponents.CUSTOM_NAME,
                Component.literal(teamName + " Hockey Pants").withStyle(fmt));
        player.setItemSlot(EquipmentSlot.LEGS, pants);

        // Leather Boots (black - hockey skates)
        ItemStack skates = new ItemStack(Items.LEATHER_BOOTS);
        // Skates are near-black for both teams; only their name carries the team color.
        skates.set(DataComponents.DYED_COLOR,
                new DyedItemColor(0x1A1A1A));
        skates.set(DataComponents.CUSTOM_NAME,
                Component.literal(teamName + " Hockey Skates").withStyle(fmt));
        player.setItemSlot(EquipmentSlot.FEET, skates);
    }

    private static void teleportToRink(ServerPlayer player, GoalieEntity.Team team) {
        // Does nothing until an overworld join has set the arena center.
        if (arenaCenter == null) return;

        // Teleport to center of rink, offset toward team side
        int offset = team == GoalieEntity.Team.RED ? -5 : 5;
        // Red stands 5 steps one way along ARENA_FACING and blue 5 the other: with a center of (0,
        // 64, 0) and north, red lands at (0.5, 65, 5.5) and blue at (0.5, 65, -4.5).
        double x = arenaCenter.getX() + 0.5 + ARENA_FACING.getStepX() * offset;
        double y = arenaCenter.getY() + 1;
        double z = arenaCenter.getZ() + 0.5 + ARENA_FACING.getStepZ() * offset;

        player.teleportTo(x, y, z);
    }
}
