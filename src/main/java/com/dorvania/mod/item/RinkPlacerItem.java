/*
 * On the server only, passes the clicked position and the player's horizontal facing to
 * RinkBuilder.buildRink. The client side just reports success.
 */
package com.dorvania.mod.item;

import com.dorvania.mod.structure.RinkBuilder;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class RinkPlacerItem extends Item {

    public RinkPlacerItem(Properties settings) {
        super(settings);
    }

    /**
     * Builds a rink centred on the clicked block, its length along the player's facing.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        // Only the server builds, and the client receives the placed blocks through ordinary block
        // updates.
        if (!world.isClientSide()) {
            RinkBuilder.buildRink(world, context.getClickedPos(), context.getHorizontalDirection());
        }
        return InteractionResult.SUCCESS;
    }
}
