/*
 * Plain block adding no behavior; its properties go unchanged to the base block.
 */
package com.dorvania.mod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RinkBoardBlock extends Block {

    public RinkBoardBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }
}
