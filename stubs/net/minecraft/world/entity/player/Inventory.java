// Stand-in for Minecraft's Inventory: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots, the selected hotbar slot, and the worn and off-hand items. */
public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int selected;

    public Inventory() {
        clearContent();
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void setSelectedSlot(int slot) {
        this.selected = slot;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    ItemStack getEquipment(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? getSelectedItem() : equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    void setEquipment(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            setItem(selected, stack);
        } else {
            equipment.put(slot, stack);
        }
    }

    /** Empties every slot, worn items included. */
    public void clearContent() {
        Arrays.fill(items, ItemStack.EMPTY);
        equipment.clear();
    }
}
