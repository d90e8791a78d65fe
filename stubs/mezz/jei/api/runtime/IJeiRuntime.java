// Stand-in for JEI's IJeiRuntime.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IIngredientManager getIngredientManager();

    IRecipeManager getRecipeManager();
}
