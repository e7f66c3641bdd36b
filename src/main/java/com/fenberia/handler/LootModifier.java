package com.fenberia.handler;

import com.fenberia.HardmodeMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class LootModifier {

    // Moltiplicatore loot drop
    public static final double LOOT_MULTIPLIER = 2.0;

    public static void register() {
        // I drop vengono moltiplicati tramite il Mixin su LivingEntity
    }

    /**
     * Funzione chiamata per modificare i drop di un'entità
     */
    public static List<ItemStack> getEnhancedDrops(List<ItemStack> originalDrops, Entity killer) {
        // When inactive, the same list is returned, not a copy.
        if (!HardmodeMod.hardmodeActive) return originalDrops;

        List<ItemStack> enhancedDrops = new ArrayList<>();

        for (ItemStack drop : originalDrops) {
            ItemStack newDrop = drop.copy();
            // Doubles the count and clamps it to 1..stack size, e.g. 3 becomes 6 and 40 becomes 64.
            int newCount = (int)(drop.getCount() * LOOT_MULTIPLIER);
            if (newCount < 1) newCount = 1;
            if (newCount > drop.getMaxStackSize()) newCount = drop.getMaxStackSize();
            newDrop.setCount(newCount);
            enhancedDrops.add(newDrop);

            // 15% di probabilità di una copia aggiuntiva dello stesso item
            if (Math.random() < 0.15) {
                // The bonus is a single item from the original stack, added as its own entry.
                ItemStack bonus = drop.copy();
                bonus.setCount(1);
                enhancedDrops.add(bonus);
            }
        }

        return enhancedDrops;
    }

    /**
     * Moltiplica loot dei container (chest loot)
     */
    public static int multiplyChestLoot(int originalCount) {
        if (!HardmodeMod.hardmodeActive) return originalCount;
        // Truncates toward zero: 3 becomes 4 (4.5), and 1 stays 1.
        return (int)(originalCount * 1.5);
    }
}
