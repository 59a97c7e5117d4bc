package com.dorvania.mod.item;

import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class GoalieSpawnerItem extends Item {

    public GoalieSpawnerItem(Properties settings) {
        super(settings);
    }

    /**
     * Stands a goalie on the clicked block with its home there, defending toward the player, as
     * GoalBlock faces its placer. The team stays at the goalie's default.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        if (!world.isClientSide()) {
            BlockPos goaliePos = context.getClickedPos().above();
            GoalieEntity goalie = new GoalieEntity(ModEntities.GOALIE, world);
            goalie.setPos(goaliePos.getX() + 0.5, goaliePos.getY(), goaliePos.getZ() + 0.5);
            goalie.setHome(goaliePos);
            goalie.setDefendDirection(context.getHorizontalDirection().getOpposite());
            world.addFreshEntity(goalie);
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
