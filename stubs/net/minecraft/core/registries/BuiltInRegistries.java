// Stand-in for Minecraft's BuiltInRegistries: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.core.registries;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>(Registries.VILLAGER_PROFESSION);

    private static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, ENTITY_TYPE, BLOCK_ENTITY_TYPE,
            CREATIVE_MODE_TAB, VILLAGER_PROFESSION);

    /**
     * Only these six registries are found here, and any other key gives an empty Optional, while
     * the game holds every built-in registry.
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<Registry<T>> byKey(ResourceKey<? extends Registry<? extends T>> key) {
        return ALL.stream().filter(r -> r.key().equals(key)).map(r -> (Registry<T>) r).findFirst();
    }
}
