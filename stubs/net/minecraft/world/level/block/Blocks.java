// Stand-in for Minecraft's Blocks: not the real class; only the blocks that the hockey mod and the stand-in name.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block ICE = register("ice", Properties.of().friction(0.98f));
    public static final Block PACKED_ICE = register("packed_ice", Properties.of().friction(0.98f));
    public static final Block BLUE_ICE = register("blue_ice", Properties.of().friction(0.989f));
    public static final Block QUARTZ_BLOCK = register("quartz_block", Properties.of());
    public static final Block IRON_BLOCK = register("iron_block", Properties.of().sound(SoundType.METAL));
    /**
     * These stairs, slabs, bars, panes, chains and the door are plain blocks, with no state
     * properties such as facing, half or connections, unlike their classes in the game.
     */
    public static final Block IRON_BARS = register("iron_bars", Properties.of().notConductor().noOcclusion());
    public static final Block IRON_CHAIN = register("iron_chain", Properties.of().notConductor().noOcclusion());
    public static final Block GLASS = register("glass", Properties.of().notConductor().noOcclusion().sound(SoundType.GLASS));
    public static final Block GLASS_PANE = register("glass_pane", Properties.of().notConductor().noOcclusion());
    public static final Block STONE_BRICKS = register("stone_bricks", Properties.of());
    public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs", Properties.of().notConductor());
    public static final Block SMOOTH_STONE = register("smooth_stone", Properties.of());
    public static final Block SMOOTH_STONE_SLAB = register("smooth_stone_slab", Properties.of().notConductor());
    public static final Block POLISHED_ANDESITE = register("polished_andesite", Properties.of());
    public static final Block SEA_LANTERN = register("sea_lantern", Properties.of().lightLevel(state -> 15));
    public static final Block BLACK_CONCRETE = register("black_concrete", Properties.of());
    public static final Block WHITE_CONCRETE = register("white_concrete", Properties.of());
    public static final Block LIGHT_GRAY_CONCRETE = register("light_gray_concrete", Properties.of());
    public static final Block LIGHT_BLUE_CONCRETE = register("light_blue_concrete", Properties.of());
    public static final Block CYAN_CONCRETE = register("cyan_concrete", Properties.of());
    public static final Block BLUE_CONCRETE = register("blue_concrete", Properties.of());
    public static final Block DARK_OAK_SLAB = register("dark_oak_slab", Properties.of().notConductor().sound(SoundType.WOOD));
    public static final Block SPRUCE_STAIRS = register("spruce_stairs", Properties.of().notConductor().sound(SoundType.WOOD));
    public static final Block SPRUCE_DOOR = register("spruce_door", Properties.of().notConductor().noOcclusion().sound(SoundType.WOOD));
    /**
     * The furnace, barrel and lectern are plain blocks with no block entity, which they each have
     * in the game.
     */
    public static final Block FURNACE = register("furnace", Properties.of());
    public static final Block BARREL = register("barrel", Properties.of().sound(SoundType.WOOD));
    public static final Block CAULDRON = register("cauldron", Properties.of().notConductor().noOcclusion());
    public static final Block LECTERN = register("lectern", Properties.of().notConductor().sound(SoundType.WOOD));
    public static final Block OAK_SIGN = Registry.register(BuiltInRegistries.BLOCK, key("oak_sign"),
            new SignBlock(Properties.of().notConductor().noOcclusion().sound(SoundType.WOOD).setId(key("oak_sign"))));

    private static ResourceKey<Block> key(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
    }

    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, key(name), new Block(properties.setId(key(name))));
    }

    /** A standing sign, which holds its text in a SignBlockEntity. */
    private static class SignBlock extends Block implements EntityBlock {
        /**
         * Has no rotation or waterlogged property, unlike the game's standing sign.
         */
        SignBlock(Properties properties) {
            super(properties);
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new SignBlockEntity(pos, state);
        }
    }
}
