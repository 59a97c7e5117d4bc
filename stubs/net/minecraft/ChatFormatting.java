// Stand-in for Minecraft's ChatFormatting: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft;

public enum ChatFormatting {
    RED(true), BLUE(true), GOLD(true), BOLD(false);

    private final boolean color;

    ChatFormatting(boolean color) {
        this.color = color;
    }

    public boolean isColor() {
        return color;
    }
}
