// Stand-in for Minecraft's ValueInput: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

/** Reads saved values from a CompoundTag; a missing key or one of another type gives the fallback. */
public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public int getIntOr(String key, int fallback) {
        return tag.get(key) instanceof Integer value ? value : fallback;
    }

    public double getDoubleOr(String key, double fallback) {
        return tag.get(key) instanceof Double value ? value : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return tag.get(key) instanceof Float value ? value : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.get(key) instanceof Boolean value ? value : fallback;
    }

    public Optional<String> getString(String key) {
        return tag.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }
}
