// Stand-in for the game's ModelLayerLocation: not the real class; only what the hockey mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/**
 * Names one layer of a model.
 */
public record ModelLayerLocation(Identifier model, String layer) {

    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
