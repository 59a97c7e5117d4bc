// Stand-in for Minecraft's BlockBehaviour: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The behaviour that every block shares, set up from its properties. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Minecraft's default is a full cube for every block, and air blocks get an empty shape
        // from their own override; here the air property alone decides.
        return properties.air ? Shapes.empty() : Shapes.block();
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Minecraft's default gives an empty collision shape for blocks built without collision;
        // this stub has no such property, so the collision shape is whatever getShape gives.
        return getShape(state, level, pos, context);
    }

    /** A right-click on the block with nothing used on it. */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        ResourceKey<Block> id;
        float destroyTime;
        float explosionResistance;
        float friction = 0.6f;
        boolean canOcclude = true;
        boolean hasLoot = true;
        boolean air;
        /**
         * Every block starts as a conductor here until notConductor or air clears it; Minecraft
         * instead decides by default from whether the state's collision shape is a full block.
         */
        boolean redstoneConductor = true;
        SoundType soundType = SoundType.STONE;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties of() {
            return new Properties();
        }

        /** Copies every property of the block except its id. */
        public static Properties ofFullCopy(Block block) {
            Properties from = ((BlockBehaviour) block).properties;
            Properties copy = new Properties();
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.friction = from.friction;
            copy.canOcclude = from.canOcclude;
            copy.hasLoot = from.hasLoot;
            copy.air = from.air;
            copy.redstoneConductor = from.redstoneConductor;
            copy.soundType = from.soundType;
            copy.pushReaction = from.pushReaction;
            return copy;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties friction(float friction) {
            this.friction = friction;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties noLootTable() {
            this.hasLoot = false;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties pushReaction(PushReaction pushReaction) {
            this.pushReaction = pushReaction;
            return this;
        }

        /** The stand-in has no light engine. */
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        /** Not a full solid cube: glass, panes, bars, slabs, stairs, signs, doors and the like. */
        public Properties notConductor() {
            this.redstoneConductor = false;
            return this;
        }

        public Properties air() {
            this.air = true;
            return notConductor();
        }

        public ResourceKey<Block> getId() {
            return id;
        }

        public float getFriction() {
            return friction;
        }

        public boolean isAir() {
            return air;
        }

        public boolean isRedstoneConductor() {
            return redstoneConductor;
        }
    }
}
