// Stand-in for Minecraft's Property: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A named block state property and the values that it allows, the first being its default. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
