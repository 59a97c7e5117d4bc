// Stand-in for the game's GuiGraphicsExtractor: not the real class; it records what the hockey mod draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Records every fill and text drawn on the GUI, in order, for tests and the start to read.
 */
public class GuiGraphicsExtractor {

    /** A filled rectangle from (x1, y1) inclusive to (x2, y2) exclusive; corners are sorted. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    /** A text whose left edge is at x and top at y; width is the font's width of the text. */
    public record Text(String text, int x, int y, int width, int color) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    private final int guiWidth;

    public GuiGraphicsExtractor(int guiWidth) {
        this.guiWidth = guiWidth;
    }

    public int guiWidth() {
        return this.guiWidth;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    public void text(Font font, String text, int x, int y, int color) {
        this.texts.add(new Text(text, x, y, font.width(text), color));
    }
}
