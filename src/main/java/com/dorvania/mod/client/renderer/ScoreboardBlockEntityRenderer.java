package com.dorvania.mod.client.renderer;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Renders scoreboard text on all four sides when viewed from outside.
 * Also provides static score data for the HUD renderer.
 */
public class ScoreboardBlockEntityRenderer implements BlockEntityRenderer<ScoreboardBlockEntity, ScoreboardBlockEntityRenderer.ScoreboardRenderState> {

    // Static cached values - updated during renderer's extractRenderState
    public static int cachedRedScore = 0;
    public static int cachedBlueScore = 0;
    public static String cachedTime = "20:00";
    public static int cachedPeriod = 1;
    public static boolean cachedRunning = false;
    /**
     * Only ever set to true in this class, so it stays true once any scoreboard has been
     * extracted.
     */
    public static boolean hasActiveScoreboard = false;
    public static long lastCacheUpdate = 0;

    private final Font textRenderer;

    public ScoreboardBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.textRenderer = context.font();
    }

    /**
     * Render state that captures all data from the block entity for this frame.
     */
    public static class ScoreboardRenderState extends BlockEntityRenderState {
        public int redScore = 0;
        public int blueScore = 0;
        public String formattedTime = "20:00";
        public int period = 1;
        public boolean running = false;
        // Visibility of the four side faces
        public boolean[] faceVisible = {true, true, true, true};
    }

    @Override
    public ScoreboardRenderState createRenderState() {
        return new ScoreboardRenderState();
    }

    /**
     * Runs once per scoreboard per frame. With several boards in view, the static cache ends up
     * holding whichever board was extracted last.
     */
    @Override
    public void extractRenderState(ScoreboardBlockEntity blockEntity, ScoreboardRenderState state,
                                   float tickProgress, Vec3 cameraPos,
                                   @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);

        // Capture block entity data
        state.redScore = blockEntity.getRedScore();
        state.blueScore = blockEntity.getBlueScore();
        state.formattedTime = blockEntity.getFormattedTime();
        state.period = blockEntity.getPeriod();
        state.running = blockEntity.isRunning();

        // Compute face visibility based on camera position relative to block center
        BlockPos pos = blockEntity.getBlockPos();
        // These are offsets from the block centre to the camera. A zero offset hides both faces on
        // that axis: a camera exactly at x + 0.5 shows neither the east nor the west face.
        double dx = cameraPos.x - (pos.getX() + 0.5);
        double dz = cameraPos.z - (pos.getZ() + 0.5);
        state.faceVisible[0] = dz > 0;  // visible when camera is south
        state.faceVisible[1] = dx > 0;  // visible when camera is east
        state.faceVisible[2] = dz < 0;  // visible when camera is north
        state.faceVisible[3] = dx < 0;  // visible when camera is west

        // Update static cache
        cachedRedScore = state.redScore;
        cachedBlueScore = state.blueScore;
        cachedTime = state.formattedTime;
        cachedPeriod = state.period;
        cachedRunning = state.running;
        hasActiveScoreboard = true;
    }

    @Override
    public void submit(ScoreboardRenderState state, PoseStack matrices,
                       SubmitNodeCollector queue, CameraRenderState cameraState) {
        matrices.pushPose();

        // Translate to block center
        matrices.translate(0.5, 0.5, 0.5);

        // 0xF000F0 packs maximum block and sky light, so the text ignores world lighting.
        final int light = 0xF000F0; // Full bright
        // SEE_THROUGH draws the text even when other geometry is in front of it.
        final Font.DisplayMode drawLayer = Font.DisplayMode.SEE_THROUGH;
        final float textCenterY = 2.5f; // Text height above block center
        final float textZOffset = 8.0f; // Distance from center out to the text plane
        final float textScale = 0.1f;

        // Face i is rotated i * 90 degrees about Y, which turns +Z (south) into +X (east) for i =
        // 1. That makes 0 south, 1 east, 2 north, 3 west, matching the faceVisible order set in
        // extractRenderState.
        for (int face = 0; face < 4; face++) {
            if (!state.faceVisible[face]) continue;

            matrices.pushPose();

            matrices.translate(0, textCenterY, 0);
            matrices.mulPose(Axis.YP.rotationDegrees(face * 90.0f)); // Rotate by 90 degrees per face
            // Because this translate comes after the rotation, it moves along the rotated axis,
            // putting each face's text 8 blocks out in its own direction.
            matrices.translate(0, 0, textZOffset);

            // Negative Y flips the font's downward Y axis so the text is upright and reads from
            // outside the face. One font unit becomes 0.1 blocks.
            matrices.scale(textScale, -textScale, textScale);

            renderFaceText(state, matrices, queue, light, drawLayer);

            matrices.popPose();
        }

        // Render text on the bottom face
        matrices.pushPose();
        matrices.translate(0, -1.6, 0);
        matrices.mulPose(Axis.XP.rotationDegrees(90.0f)); // Rotate to face downward

        final float bottomScale = 0.06f; // Smaller to fit on bottom face
        matrices.scale(bottomScale, -bottomScale, bottomScale);

        renderFaceText(state, matrices, queue, light, drawLayer);

        matrices.popPose();

        // Closes the pushPose at the top of the method; every push here has a matching pop.
        matrices.popPose();
    }

    /**
     * Render the scoreboard text at the current transform.
     * The caller must set up translate/rotate/scale before calling this.
     */
    private void renderFaceText(ScoreboardRenderState state, PoseStack matrices,
                                SubmitNodeCollector queue, int light,
                                Font.DisplayMode drawLayer) {
        // Team labels: Red (left) vs Blue (right)
        String redLabel = "RED";
        // Each string is centred on its x position by subtracting half its width. The labels sit
        // at x -25, 0 and 25 on row y -22.
        float rw = textRenderer.width(redLabel);
        queue.submitText(matrices, -25f - rw / 2, -22f, Component.literal(redLabel).getVisualOrderText(), true, drawLayer, light, 0xFFFF4444, 0, 0);

        String vs = "vs";
        float vsw = textRenderer.width(vs);
        queue.submitText(matrices, -vsw / 2, -22f, Component.literal(vs).getVisualOrderText(), true, drawLayer, light, 0xFF888888, 0, 0);

        String blueLabel = "BLUE";
        float bw = textRenderer.width(blueLabel);
        queue.submitText(matrices, 25f - bw / 2, -22f, Component.literal(blueLabel).getVisualOrderText(), true, drawLayer, light, 0xFF4499FF, 0, 0);

        // Score line (large, spanning middle)
        matrices.pushPose();
        // The 1.5 scale applies inside its own push, so the -4 offset and the centring are in
        // scaled units. A score 20 units wide starts at -10 and ends up spanning -15 to 15, drawn
        // at y -6.
        matrices.scale(1.5f, 1.5f, 1f);
        String score = state.redScore + " - " + state.blueScore;
        float sw = textRenderer.width(score);
        queue.submitText(matrices, -sw / 2, -4f, Component.literal(score).getVisualOrderText(), true, drawLayer, light, 0xFFFFFFFF, 0, 0);
        matrices.popPose();

        // Time: green while running, yellow when stopped
        int timeColor = 0xFF00FF00;
        if (!state.running) {
            timeColor = 0xFFFFFF00;
        }
        String timeStr = state.formattedTime;
        float tw = textRenderer.width(timeStr);
        queue.submitText(matrices, -tw / 2, 10f, Component.literal(timeStr).getVisualOrderText(), true, drawLayer, light, timeColor, 0, 0);

        // Period
        String periodStr = "Period " + state.period;
        float pw = textRenderer.width(periodStr);
        queue.submitText(matrices, -pw / 2, 20f, Component.literal(periodStr).getVisualOrderText(), true, drawLayer, light, 0xFFAAAAAA, 0, 0);
    }

    @Override
    public boolean shouldRenderOffScreen() {
        // The text sits 8 blocks out and 2.5 above the block, so it can be on screen while the
        // block itself is not.
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128; // Visible from further away
    }
}
