// Stand-in for Fabric API's FabricCreativeModeTab: not the real class; only what the hockey mod and the stand-in call.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeModeTab {

    public static CreativeModeTab.Builder builder() {
        return CreativeModeTab.builder();
    }
}
