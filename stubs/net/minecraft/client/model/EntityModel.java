// Stand-in for the game's client EntityModel: not the real class; only what the hockey mod calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * A model drawn for an entity's render state.
 */
public abstract class EntityModel<S extends EntityRenderState> extends Model<S> {

    protected EntityModel(ModelPart root) {
        super(root);
    }
}
