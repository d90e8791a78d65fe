/*
 * Adds JEI information pages describing the mod's enchanting usage and its two custom
 * enchantments. A fixed page for the enchanting table, book and diamond pickaxe is registered when
 * the plugin loads. The per-enchantment pages need the world's enchantment registry, so they are
 * added to the live runtime only once a client level exists. onRuntimeAvailable stores the
 * runtime, clears the registered flag and tries at once, and a JOIN listener retries on later
 * server joins.
 */
package com.peldezo.neienchant.compat.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

@JeiPlugin
public class NeiEnchantJeiPlugin implements IModPlugin {

    /**
     * This is set only after at least one entry was added to the current runtime. It keeps later
     * joins from adding duplicate INFORMATION entries.
     */
    private boolean customEnchantInfoRegistered;

    /** The last runtime JEI gave, which the JOIN listener fills. */
    private IJeiRuntime currentRuntime;

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("neienchant", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // All three stacks share one page with the same three translated lines, and it uses no
        // enchantment data, so it can be built at load time before any world exists.
        registration.addIngredientInfo(
                List.of(
                        new ItemStack(Items.ENCHANTING_TABLE),
                        new ItemStack(Items.BOOK),
                        new ItemStack(Items.DIAMOND_PICKAXE)
                ),
                VanillaTypes.ITEM_STACK,
                Component.translatable("jei.neienchant.usage.line1"),
                Component.translatable("jei.neienchant.usage.line2"),
                Component.translatable("jei.neienchant.usage.line3")
        );
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // Only the first runtime finds currentRuntime null, so the JOIN listener is registered
        // once across runtime reloads. The lambda reads the field when it fires, so it always
        // targets the latest runtime.
        if (currentRuntime == null) {
            ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> registerCustomEnchantInfo(currentRuntime));
        }
        currentRuntime = jeiRuntime;
        // A fresh runtime holds none of the earlier INFORMATION entries, so the flag is cleared
        // before trying; if no level is loaded yet, the attempt returns early and a later join
        // retries.
        customEnchantInfoRegistered = false;
        registerCustomEnchantInfo(jeiRuntime);
    }

    private void registerCustomEnchantInfo(IJeiRuntime jeiRuntime) {
        if (customEnchantInfoRegistered) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        // Enchantments are read through the level's registryAccess, so with no level there is
        // nothing to look up; the flag stays false so that a later call can retry.
        if (client.level == null) {
            return;
        }

        Registry<Enchantment> registry = client.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        List<IJeiIngredientInfoRecipe> recipes = new ArrayList<>();

        // An enchantment that is absent from the registry yields an empty Optional and is left
        // out, while the other one can still be added.
        createEnchantmentInfo(
                jeiRuntime.getIngredientManager(),
                registry,
                "neienchant:vein_miner",
                Items.DIAMOND_PICKAXE,
                "jei.neienchant.vein_miner.line1",
                "jei.neienchant.vein_miner.line2",
                "jei.neienchant.vein_miner.line3"
        ).ifPresent(recipes::add);

        createEnchantmentInfo(
                jeiRuntime.getIngredientManager(),
                registry,
                "neienchant:tree_feller",
                Items.DIAMOND_AXE,
                "jei.neienchant.tree_feller.line1",
                "jei.neienchant.tree_feller.line2",
                "jei.neienchant.tree_feller.line3"
        ).ifPresent(recipes::add);

        // The flag is set only when something was added, so a join where neither enchantment
        // resolved leaves later retries open.
        if (!recipes.isEmpty()) {
            jeiRuntime.getRecipeManager().addRecipes(RecipeTypes.INFORMATION, recipes);
            customEnchantInfoRegistered = true;
        }
    }

    /**
     * Returns empty when the id doesn't parse, isn't in the registry, or neither example stack
     * becomes a typed ingredient; the translation keys become description lines in the order
     * given.
     */
    private static Optional<IJeiIngredientInfoRecipe> createEnchantmentInfo(IIngredientManager ingredientManager,
                                                                            Registry<Enchantment> registry,
                                                                            String enchantmentId,
                                                                            Item toolItem,
                                                                            String... translationKeys) {
        Identifier id = Identifier.tryParse(enchantmentId);
        if (id == null) {
            return Optional.empty();
        }

        Optional<Holder.Reference<Enchantment>> holder = registry.get(id);
        if (holder.isEmpty()) {
            return Optional.empty();
        }

        List<ItemStack> stacks = List.of(
                createStoredEnchantBook(holder.get(), 1),
                createEnchantedTool(toolItem, holder.get(), 1)
        );

        List<ITypedIngredient<?>> ingredients = new ArrayList<>();
        for (ItemStack stack : stacks) {
            // A stack the ingredient manager rejects is skipped on its own, without dropping the
            // whole page.
            ingredientManager.createTypedIngredient(VanillaTypes.ITEM_STACK, stack).ifPresent(ingredients::add);
        }

        if (ingredients.isEmpty()) {
            return Optional.empty();
        }

        List<FormattedText> description = new ArrayList<>();
        for (String key : translationKeys) {
            description.add(Component.translatable(key));
        }

        return Optional.of(new IngredientInfoRecipe(ingredients, description));
    }

    /**
     * An enchanted book keeps its enchantment in STORED_ENCHANTMENTS rather than ENCHANTMENTS, so
     * this is the component the book example needs.
     */
    private static ItemStack createStoredEnchantBook(Holder<Enchantment> enchantment, int level) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        // The builder starts from the empty set, so the result holds only this one enchantment at
        // the given level.
        ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        builder.set(enchantment, level);
        book.set(DataComponents.STORED_ENCHANTMENTS, builder.toImmutable());
        return book;
    }

    private static ItemStack createEnchantedTool(Item toolItem, Holder<Enchantment> enchantment, int level) {
        ItemStack tool = new ItemStack(toolItem);
        ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        builder.set(enchantment, level);
        tool.set(DataComponents.ENCHANTMENTS, builder.toImmutable());
        return tool;
    }

    /**
     * Minimal INFORMATION recipe that returns the two lists it was built with.
     */
    private static final class IngredientInfoRecipe implements IJeiIngredientInfoRecipe {
        private final List<ITypedIngredient<?>> ingredients;
        private final List<FormattedText> description;

        private IngredientInfoRecipe(List<ITypedIngredient<?>> ingredients, List<FormattedText> description) {
            this.ingredients = ingredients;
            this.description = description;
        }

        @Override
        public List<ITypedIngredient<?>> getIngredients() {
            return ingredients;
        }

        @Override
        public List<FormattedText> getDescription() {
            return description;
        }
    }
}
