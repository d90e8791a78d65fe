// Example: starts NeiEnchant in the stand-in host, shows its JEI pages, and fells a tree beside another.
package example;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Example {
    public static void main(String[] args) throws Exception {
        List<IJeiIngredientInfoRecipe> pages = FabricLoaderImpl.launch().getRecipes(RecipeTypes.INFORMATION);
        System.out.println("Client-to-server payloads: " + PayloadTypeRegistry.playC2S());
        FabricLoaderImpl.joinWorld();
        for (IJeiIngredientInfoRecipe page : pages) {
            System.out.println("JEI page:");
            page.getIngredients().forEach(ingredient -> System.out.println("  " + ingredient.getIngredient()));
            page.getDescription().forEach(line -> System.out.println("  " + line.getString()));
        }

        ServerLevel level = new ServerLevel();
        for (int x = 0; x <= 4; x++) {
            level.setBlock(new BlockPos(x, 3, 0), new BlockState(Blocks.OAK_LEAVES));
            for (int y = 0; y < 3 && x % 4 == 0; y++) {
                level.setBlock(new BlockPos(x, y, 0), new BlockState(Blocks.OAK_LOG));
            }
        }
        ItemStack axe = (ItemStack) pages.get(2).getIngredients().get(1).getIngredient();
        System.out.println("Two trees:");
        print(level);
        new ServerPlayerGameMode(new ServerPlayer(axe), level).destroyBlock(new BlockPos(0, 0, 0));
        System.out.println("After breaking the log at x 0, y 0 with " + axe + ":");
        print(level);
    }

    private static void print(ServerLevel level) {
        for (int y = 3; y >= 0; y--) {
            for (int x = 0; x <= 4; x++) {
                System.out.printf("%-11s", level.getBlockState(new BlockPos(x, y, 0)).getBlock().name());
            }
            System.out.println();
        }
    }
}
