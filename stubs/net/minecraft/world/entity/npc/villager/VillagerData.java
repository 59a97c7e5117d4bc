// Stand-in for Minecraft's VillagerData: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

public record VillagerData(Holder<VillagerProfession> profession) {

    public VillagerData withProfession(Holder<VillagerProfession> newProfession) {
        return new VillagerData(newProfession);
    }
}
