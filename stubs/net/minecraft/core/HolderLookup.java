// Stand-in for Minecraft's HolderLookup: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {

    /** Gives the registries by key; the stand-in has only the built-in ones. */
    interface Provider {
        Provider BUILT_IN = new Provider() {
        };

        default <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return BuiltInRegistries.byKey(registryKey);
        }
    }
}
