// Stand-in for Minecraft's Holder: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registered value with its key. */
public interface Holder<T> {

    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
