// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item ENCHANTING_TABLE = new Item("enchanting_table");
    public static final Item BOOK = new Item("book");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item DIAMOND_AXE = new Item("diamond_axe");
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book");
}
