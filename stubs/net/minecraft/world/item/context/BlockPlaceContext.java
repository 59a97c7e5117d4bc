// Stand-in for Minecraft's BlockPlaceContext: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placing a block: the clicked position if it is air, else the one in front of the clicked face. */
public class BlockPlaceContext extends UseOnContext {

    public BlockPlaceContext(UseOnContext context) {
        super(context);
    }

    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(getClickedFace());
    }
}
