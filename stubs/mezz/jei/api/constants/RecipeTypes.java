// Stand-in for JEI's RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;

import net.minecraft.resources.Identifier;

public final class RecipeTypes {
    public static final RecipeType<IJeiIngredientInfoRecipe> INFORMATION = new RecipeType<>(Identifier.parse("jei:information"));
}
