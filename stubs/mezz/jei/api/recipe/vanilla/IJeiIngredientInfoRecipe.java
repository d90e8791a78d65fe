// Stand-in for JEI's IJeiIngredientInfoRecipe: an information page.
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.network.chat.FormattedText;

public interface IJeiIngredientInfoRecipe {
    List<ITypedIngredient<?>> getIngredients();

    List<FormattedText> getDescription();
}
