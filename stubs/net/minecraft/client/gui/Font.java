// Stand-in for the game's client Font: not the real class; only what the hockey mod calls.
package net.minecraft.client.gui;

/**
 * A fixed-width font: every character is 6 pixels wide.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;

    /** How submitted text is layered against the world. */
    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH
    }

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
