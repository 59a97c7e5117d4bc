/*
 * Draws a score bar at the top center of the screen from values cached in static fields of the
 * scoreboard block entity renderer, so it shows whatever that renderer last stored. It returns
 * early unless that renderer flags an active scoreboard and a local player exists. The 160 by 22
 * bar holds team labels at the outer edges and scores beside a center divider, with the time and
 * period on a second text row.
 */
package com.dorvania.mod.client;

import com.dorvania.mod.client.renderer.ScoreboardBlockEntityRenderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class HockeyHudRenderer {

    public static void render(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        // Nothing is drawn unless the scoreboard renderer has flagged a scoreboard as active.
        if (!ScoreboardBlockEntityRenderer.hasActiveScoreboard) return;

        Minecraft client = Minecraft.getInstance();
        // No local player means no world is joined, so there is nothing to overlay.
        if (client.player == null) return;

        Font textRenderer = client.font;
        int screenWidth = context.guiWidth();

        // Scoreboard position (top center)
        int barWidth = 160;
        int barHeight = 22;
        // Centers the bar; on a 320-wide GUI, barX is (320 - 160) / 2 = 80.
        int barX = (screenWidth - barWidth) / 2;
        int barY = 4;

        // Background
        context.fill(barX, barY, barX + barWidth, barY + barHeight, 0xCC000000);

        // Border
        context.fill(barX, barY, barX + barWidth, barY + 1, 0xFF444444);
        // With the fill above, these draw a 1-pixel frame inside the bar's bounds rather than
        // around it.
        context.fill(barX, barY + barHeight - 1, barX + barWidth, barY + barHeight, 0xFF444444);
        context.fill(barX, barY, barX + 1, barY + barHeight, 0xFF444444);
        context.fill(barX + barWidth - 1, barY, barX + barWidth, barY + barHeight, 0xFF444444);

        // Center divider
        int centerX = barX + barWidth / 2;
        // Two pixels wide, from centerX - 1 to centerX + 1, and inset one pixel vertically so it
        // stays inside the frame.
        context.fill(centerX - 1, barY + 1, centerX + 1, barY + barHeight - 1, 0xFF333333);

        // Red team score/name
        String redLabel = "RED";
        String redScore = String.valueOf(ScoreboardBlockEntityRenderer.cachedRedScore);
        context.text(textRenderer, redLabel, barX + 8, barY + 3, 0xFFFF4444);
        // Right-aligns the red score so it ends 18 pixels left of center, which keeps multi-digit
        // scores from crossing the divider.
        context.text(textRenderer, redScore, centerX - 18 - textRenderer.width(redScore), barY + 3, 0xFFFFFFFF);

        // Blue team score/name
        String blueLabel = "BLUE";
        String blueScore = String.valueOf(ScoreboardBlockEntityRenderer.cachedBlueScore);
        // Mirrors red: the blue score starts 18 pixels right of center, and the label is
        // right-aligned 8 pixels from the edge.
        context.text(textRenderer, blueScore, centerX + 18, barY + 3, 0xFFFFFFFF);
        context.text(textRenderer, blueLabel, barX + barWidth - 8 - textRenderer.width(blueLabel), barY + 3, 0xFF4499FF);

        // Time below scores (centered)
        String timeStr = ScoreboardBlockEntityRenderer.cachedTime;
        // The clock color shows whether the game clock is running or paused.
        int timeColor = ScoreboardBlockEntityRenderer.cachedRunning ? 0xFF00FF00 : 0xFFFFFF00;
        int timeWidth = textRenderer.width(timeStr);
        // Subtracting half the text width centers the time on the divider.
        context.text(textRenderer, timeStr, centerX - timeWidth / 2, barY + 12, timeColor);

        // Period indicator
        String periodStr = "P" + ScoreboardBlockEntityRenderer.cachedPeriod;
        // Shares the second row with the time and lines up with the red label.
        context.text(textRenderer, periodStr, barX + 8, barY + 12, 0xFFAAAAAA);
    }
}
