// Stand-in for Fabric API's HudElementRegistry: not the real class; only what the hockey mod and the stand-in call.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * HUD elements in drawing order; an id registered twice is an error.
 */
public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void addLast(Identifier id, HudElement element) {
        if (ELEMENTS.putIfAbsent(id, element) != null) {
            throw new IllegalStateException("HUD element registered twice: " + id);
        }
    }

    /** The registered elements, in drawing order. */
    public static List<HudElement> elements() {
        return new ArrayList<>(ELEMENTS.values());
    }
}
