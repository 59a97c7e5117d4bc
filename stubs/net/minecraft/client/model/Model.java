// Stand-in for the game's client Model: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/**
 * A tree of model parts drawn for a render state of type S.
 */
public abstract class Model<S> {
    protected final ModelPart root;

    protected Model(ModelPart root) {
        this.root = root;
    }
}
