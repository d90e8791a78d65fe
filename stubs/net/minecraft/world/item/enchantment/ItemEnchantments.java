// Stand-in for Minecraft's ItemEnchantments: enchantments with their levels.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;

import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Object2IntMaps.emptyMap());

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return levels.object2IntEntrySet();
    }

    @Override
    public String toString() {
        return levels.toString();
    }

    public static class Mutable extends Object2IntLinkedOpenHashMap<Holder<Enchantment>> {
        public Mutable(ItemEnchantments enchantments) {
            super(enchantments.levels);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            // Keeps any level as given, whereas Minecraft's set removes the enchantment when the
            // level is zero or below.
            put(enchantment, level);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(Object2IntMaps.unmodifiable(new Object2IntLinkedOpenHashMap<>(this)));
        }
    }
}
