package com.dorvania.mod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RinkIceBlock extends Block {

    public RinkIceBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }

    /**
     * Make players slide on this block like ice
     */
    @Override
    public float getFriction() {
        // Same as vanilla blue ice. Values closer to 1 keep more speed each tick; ordinary blocks
        // use 0.6.
        return 0.989f; // Very slippery
    }
}
