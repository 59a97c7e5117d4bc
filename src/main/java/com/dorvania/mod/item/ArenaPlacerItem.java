package com.dorvania.mod.item;

import com.dorvania.mod.structure.ArenaBuilder;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ArenaPlacerItem extends Item {

    public ArenaPlacerItem(Properties settings) {
        super(settings);
    }

    /**
     * Builds the whole arena centred on the clicked block, its long axis along the player's facing.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        if (!world.isClientSide()) {
            ArenaBuilder.buildArena(world, context.getClickedPos(), context.getHorizontalDirection());
        }
        return InteractionResult.SUCCESS;
    }
}
