// Stand-in for JEI's IIngredientManager.
package mezz.jei.api.runtime;

import java.util.Optional;

import mezz.jei.api.ingredients.ITypedIngredient;

public interface IIngredientManager {
    <V> Optional<ITypedIngredient<V>> createTypedIngredient(Class<V> ingredientType, V ingredient);
}
