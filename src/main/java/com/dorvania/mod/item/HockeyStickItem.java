/*
 * Handles right-click with the hockey stick, which either releases or picks up pucks. First it
 * looks for pucks carried by this player within 3 blocks of the player's hitbox; if there are any,
 * all of them are released. Otherwise it attaches the nearest uncarried puck within 1.5 blocks to
 * the player. Carrier state is kept on PuckEntity through isCarriedBy, hasCarrier, setCarrier and
 * clearCarrier. State changes and sounds happen only on the server, while both sides return the
 * same InteractionResult.
 */
package com.dorvania.mod.item;

import com.dorvania.mod.entity.PuckEntity;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HockeyStickItem extends Item {

    /**
     * Half-width of the cube the grab search covers around the player's feet position, so the cube
     * is 3 blocks on a side and a corner puck can be up to about 2.6 blocks away.
     */
    private static final double GRAB_RANGE = 1.5;

    public HockeyStickItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level world, Player player, InteractionHand hand) {
        // Right-click: drop carried puck, or grab nearest free puck
        AABB searchBox = player.getBoundingBox().inflate(3.0);
        // The drop search inflates the player's bounding box by 3 blocks on each side, which is
        // wider than the grab cube, so a carried puck is still found after drifting beyond grab
        // range.
        List<PuckEntity> carriedPucks = world.getEntitiesOfClass(
                PuckEntity.class, searchBox,
                puck -> puck.isCarriedBy(player));

        if (!carriedPucks.isEmpty()) {
            // The client takes this branch too and returns SUCCESS, but only the server clears
            // carriers; a null player in playSound sends the sound to every nearby player,
            // including this one.
            if (!world.isClientSide()) {
                // Every puck carried by this player is released, not only the first one found.
                for (PuckEntity puck : carriedPucks) {
                    puck.clearCarrier();
                }
                world.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.WOOD_PLACE, SoundSource.PLAYERS, 0.5f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        // Grab nearest free puck
        Vec3 playerPos = new Vec3(player.getX(), player.getY(), player.getZ());
        // This cube is centred on the feet position, not on the hitbox used by the drop search.
        AABB grabBox = new AABB(
                playerPos.subtract(GRAB_RANGE, GRAB_RANGE, GRAB_RANGE),
                playerPos.add(GRAB_RANGE, GRAB_RANGE, GRAB_RANGE));

        List<PuckEntity> pucks = world.getEntitiesOfClass(
                PuckEntity.class, grabBox,
                puck -> !puck.hasCarrier());

        if (!pucks.isEmpty()) {
            PuckEntity closest = null;
            double closestDist = Double.MAX_VALUE;
            // Squared distance is enough for ranking. Strict less-than keeps the first puck on
            // ties, so pucks 1.0 and 1.2 blocks away compare as 1.0 and 1.44, and the first is
            // chosen.
            for (PuckEntity puck : pucks) {
                double dist = puck.distanceToSqr(playerPos.x, playerPos.y, playerPos.z);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = puck;
                }
            }
            // The list is non-empty and any finite distance beats MAX_VALUE, so closest is set
            // whenever this point is reached.
            if (closest != null) {
                if (!world.isClientSide()) {
                    closest.setCarrier(player);
                    world.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.WOOD_HIT, SoundSource.PLAYERS, 0.5f, 1.5f);
                }
                // A grab returns CONSUME, while a drop returns SUCCESS.
                return InteractionResult.CONSUME;
            }
        }

        // PASS means nothing was carried and no free puck was in reach.
        return InteractionResult.PASS;
    }
}
