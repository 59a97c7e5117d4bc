/*
 * Creates the hockey creative tab, with a translatable title and the hockey stick as its icon.
 * register() adds a listener that fills the tab with the mod's items.
 */
package com.dorvania.mod.registry;

import com.dorvania.mod.HockeyMod;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModItemGroups {

    public static final ResourceKey<CreativeModeTab> HOCKEY_GROUP_KEY =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                    Identifier.fromNamespaceAndPath("hockey", "hockey_group"));

    /**
     * The icon is supplied lazily, so ModItems is only read when the icon stack is built, not
     * while this field initializes.
     */
    public static final CreativeModeTab HOCKEY_GROUP = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            HOCKEY_GROUP_KEY,
            FabricCreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.hockey.hockey_group"))
                    .icon(() -> new ItemStack(ModItems.HOCKEY_STICK))
                    .build()
    );

    public static void register() {
        // The listener runs each time the tab's contents are built. Items appear in the order of
        // these accept calls, so JUMBOTRON follows SCOREBOARD here even though it is registered
        // last in ModItems.
        CreativeModeTabEvents.modifyOutputEvent(HOCKEY_GROUP_KEY).register(output -> {
            output.accept(ModItems.RINK_ICE);
            output.accept(ModItems.RED_LINE_ICE);
            output.accept(ModItems.BLUE_LINE_ICE);
            output.accept(ModItems.RINK_BOARD);
            output.accept(ModItems.HOCKEY_GOAL);
            output.accept(ModItems.SCOREBOARD);
            output.accept(ModItems.JUMBOTRON);
            output.accept(ModItems.HOCKEY_STICK);
            output.accept(ModItems.HOCKEY_PUCK);
            output.accept(ModItems.RINK_PLACER);
            output.accept(ModItems.ARENA_PLACER);
            output.accept(ModItems.GOALIE_SPAWN_EGG);
        });

        // The log line is written after the listener is registered, not after the tab is filled.
        HockeyMod.LOGGER.info("Registering Hockey Item Groups");
    }
}
