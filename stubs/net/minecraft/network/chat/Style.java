// Stand-in for Minecraft's Style: not the real class; only what the stand-in calls.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

/** The colour and formats applied to one component. */
public record Style(ChatFormatting color, Set<ChatFormatting> formats) {
    public static final Style EMPTY = new Style(null, Set.of());

    public Style applyFormat(ChatFormatting formatting) {
        if (formatting.isColor()) {
            return new Style(formatting, formats);
        }
        Set<ChatFormatting> more = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        more.add(formatting);
        return new Style(color, Set.copyOf(more));
    }

    public ChatFormatting getColor() {
        return color;
    }

    public boolean isBold() {
        return formats.contains(ChatFormatting.BOLD);
    }
}
