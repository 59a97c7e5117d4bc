/*
 * On the server only, spawns a puck on top of the clicked block and takes one from the held stack.
 */
package com.dorvania.mod.item;

import com.dorvania.mod.entity.PuckEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PuckItem extends Item {

    public PuckItem(Properties settings) {
        super(settings);
    }

    /**
     * Puts a puck on top of the clicked block and uses up one puck.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        if (!world.isClientSide()) {
            BlockPos pos = context.getClickedPos();
            // The +0.5 offsets centre the puck on x and z, and +1.0 puts it on the block's top
            // face. For example, clicking (3, 64, -2) gives (3.5, 65.0, -1.5).
            world.addFreshEntity(new PuckEntity(world, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5));
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
