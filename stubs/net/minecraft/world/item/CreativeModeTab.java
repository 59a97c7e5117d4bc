// Stand-in for Minecraft's CreativeModeTab: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

/** A tab of the creative inventory; its items come from the listeners of its output event. */
public class CreativeModeTab {
    private final Component displayName;

    private CreativeModeTab(Component displayName) {
        this.displayName = displayName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    /** Fills the tab as the game does when it is opened. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this).orElseThrow())
                .invoker().modifyOutput(item -> items.add(new ItemStack(item)));
        return items;
    }

    /** Where the tab's items are put. */
    @FunctionalInterface
    public interface Output {
        void accept(Item item);
    }

    public static class Builder {
        private Component displayName = Component.literal("");

        public Builder title(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        /** The stand-in draws no inventory, so the icon is never made. */
        public Builder icon(Supplier<ItemStack> iconGenerator) {
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayName);
        }
    }
}
