// Example: starts NeiEnchant in the stand-in host, shows its JEI pages, and fells a tree beside another.
package example;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Example {
    public static void main(String[] args) throws Exception {
        List<IJeiIngredientInfoRecipe> pages = FabricLoaderImpl.launch().getRecipes(RecipeTypes.INFORMATION);
        FabricLoaderImpl.joinWorld();
        for (IJeiIngredientInfoRecipe page : pages) {
            System.out.println("JEI page:");
            page.getIngredients().forEach(ingredient -> System.out.println("  " + ingredient.getIngredient()));
            page.getDescription().forEach(line -> System.out.println("  " + line.getString()));
        }

        // Oak logs at x 0 and x 4 from y 0 to 2, and leaves from x 0 to 4 at y 3.
        ServerLevel level = new ServerLevel();
        for (int x = 0; x <= 4; x++) {
            level.setBlock(new BlockPos(x, 3, 0), new BlockState(Blocks.OAK_LEAVES));
            for (int y = 0; y < 3 && x % 4 == 0; y++) {
                level.setBlock(new BlockPos(x, y, 0), new BlockState(Blocks.OAK_LOG));
            }
        }
        // The axe from the tree_feller page, as JEI's cheat mode gives it.
        ItemStack axe = (ItemStack) pages.get(2).getIngredients().get(1).getIngredient();
        System.out.println("Breaking the log at x 0, y 0 with " + axe + " leaves, from y 3 down:");
        new ServerPlayerGameMode(new ServerPlayer(axe), level).destroyBlock(new BlockPos(0, 0, 0));
        for (int y = 3; y >= 0; y--) {
            for (int x = 0; x <= 4; x++) {
                System.out.printf("%-11s", level.getBlockState(new BlockPos(x, y, 0)).getBlock().name());
            }
            System.out.println();
        }
    }
}
