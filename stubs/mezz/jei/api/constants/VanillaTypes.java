// Stand-in for JEI's VanillaTypes; an ingredient type is the ingredient's class here.
package mezz.jei.api.constants;

import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
    public static final Class<ItemStack> ITEM_STACK = ItemStack.class;
}
