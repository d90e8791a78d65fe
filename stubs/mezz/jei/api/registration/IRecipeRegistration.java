// Stand-in for JEI's IRecipeRegistration.
package mezz.jei.api.registration;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IRecipeRegistration {
    <V> void addIngredientInfo(List<V> ingredients, Class<V> ingredientType, Component... descriptionComponents);
}
