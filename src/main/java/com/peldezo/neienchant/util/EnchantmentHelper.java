/*
 * Looks up enchantments on an item stack by their full string id and bounds enchantment levels,
 * with isValidLevel building on effectiveMaxLevel.
 */
package com.peldezo.neienchant.util;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class EnchantmentHelper {
    public static final String VEIN_MINER_ID = "neienchant:vein_miner";
    public static final String TREE_FELLER_ID = "neienchant:tree_feller";

    private EnchantmentHelper() {
    }

    public static boolean hasEnchantment(ItemStack stack, String enchantmentId) {
        // A stack without the enchantments component is read as empty, so the result is false.
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            // Holders with no registry key are skipped, and a match needs the whole namespace:path
            // string, such as neienchant:vein_miner.
            if (entry.getKey().unwrapKey().isPresent()
                    && entry.getKey().unwrapKey().get().identifier().toString().equals(enchantmentId)) {
                return true;
            }
        }
        return false;
    }

    // Single-level enchantments keep their maximum; all others allow up to level 10.
    public static int effectiveMaxLevel(Enchantment enchantment) {
        // For example, a maximum of 5 becomes 10, while a maximum of 1 stays 1.
        return enchantment.getMaxLevel() <= 1 ? enchantment.getMaxLevel() : 10;
    }

    public static boolean isValidLevel(Enchantment enchantment, int level) {
        return level >= 1 && level <= effectiveMaxLevel(enchantment);
    }
}
