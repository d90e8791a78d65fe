// Stand-in for JEI itself: keeps the recipes that plugins add.
package mezz.jei.library;

import java.util.*;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public final class JeiRuntime implements IRecipeRegistration, IJeiRuntime, IIngredientManager, IRecipeManager {
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();

    @Override
    public <V> void addIngredientInfo(List<V> ingredients, Class<V> ingredientType, Component... descriptionComponents) {
        List<ITypedIngredient<?>> typed = new ArrayList<>();
        for (V ingredient : ingredients) {
            createTypedIngredient(ingredientType, ingredient).ifPresent(typed::add);
        }
        addRecipes(RecipeTypes.INFORMATION, List.of(new InfoPage(typed, List.of(descriptionComponents))));
    }

    @Override
    public <V> Optional<ITypedIngredient<V>> createTypedIngredient(Class<V> ingredientType, V ingredient) {
        return Optional.of(() -> ingredient);
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    private record InfoPage(List<ITypedIngredient<?>> getIngredients, List<FormattedText> getDescription) implements IJeiIngredientInfoRecipe {
    }
}
