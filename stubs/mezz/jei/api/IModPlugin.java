// Stand-in for JEI's IModPlugin.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.Identifier;

public interface IModPlugin {
    Identifier getPluginUid();

    void registerRecipes(IRecipeRegistration registration);

    void onRuntimeAvailable(IJeiRuntime jeiRuntime);
}
