// Stand-in for Minecraft's Registry: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stores values by id in registration order; an id or value registered twice is an error. */
public class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    /**
     * This stub never freezes, so registering after startup succeeds here, while the game's
     * built-in registries refuse new entries once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return registry.add(id, value);
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (!key.registry().equals(registry.key.location())) {
            throw new IllegalArgumentException(key + " does not belong to " + registry.key.location());
        }
        return registry.add(key.location(), value);
    }

    private <V extends T> V add(Identifier id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
        }
        if (ids.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.location() + ": " + id);
        }
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    /**
     * An unknown id always gives null in this stub, unlike the game's item, block and entity type
     * registries, which give their default entry.
     */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(ids.get(value)).map(id -> ResourceKey.create(key, id));
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        T value = entryKey.registry().equals(key.location()) ? byId.get(entryKey.location()) : null;
        return Optional.ofNullable(value).map(v -> new Holder.Reference<>(entryKey, v));
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public List<Identifier> keySet() {
        return new ArrayList<>(byId.keySet());
    }
}
