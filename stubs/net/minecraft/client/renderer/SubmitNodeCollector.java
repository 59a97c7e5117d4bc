// Stand-in for the game's SubmitNodeCollector: not the real class; it records what the hockey mod submits.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

/**
 * Records every model and text submitted in a frame, in order, each with a copy of the pose matrix
 * at the time of the submit.
 */
public class SubmitNodeCollector {

    /** A model submitted with its render state and render type. */
    public record ModelSubmit(Model<?> model, Object state, Matrix4f pose, RenderType renderType, int light,
                              int overlay, int tint, ModelFeatureRenderer.CrumblingOverlay crumbling) {
        public Identifier texture() {
            return this.renderType.texture();
        }
    }

    /** A text submitted at (x, y) in the pose's space. */
    public record TextSubmit(Matrix4f pose, float x, float y, String text, boolean dropShadow,
                             Font.DisplayMode displayMode, int light, int color, int backgroundColor,
                             int outlineColor) {
    }

    public final List<ModelSubmit> models = new ArrayList<>();
    public final List<TextSubmit> texts = new ArrayList<>();

    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                int light, int overlay, int tint, ModelFeatureRenderer.CrumblingOverlay crumbling) {
        this.models.add(new ModelSubmit(model, state, new Matrix4f(poseStack.last().pose()), renderType, light,
                overlay, tint, crumbling));
    }

    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
                           Font.DisplayMode displayMode, int light, int color, int backgroundColor,
                           int outlineColor) {
        this.texts.add(new TextSubmit(new Matrix4f(poseStack.last().pose()), x, y, text.text(), dropShadow,
                displayMode, light, color, backgroundColor, outlineColor));
    }
}
