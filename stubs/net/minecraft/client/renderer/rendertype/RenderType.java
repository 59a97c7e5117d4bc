// Stand-in for the game's RenderType: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/**
 * How a model is drawn (name) and with which texture.
 */
public record RenderType(String name, Identifier texture) {
}
