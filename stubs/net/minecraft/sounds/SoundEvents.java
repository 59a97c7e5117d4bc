// Stand-in for Minecraft's SoundEvents: not the real class; only the sounds that the hockey mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent WOOD_HIT = of("block.wood.hit");
    public static final SoundEvent WOOD_PLACE = of("block.wood.place");
    public static final SoundEvent ENDER_DRAGON_GROWL = of("entity.ender_dragon.growl");

    private static SoundEvent of(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
