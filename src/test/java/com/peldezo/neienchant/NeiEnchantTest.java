package com.peldezo.neienchant;

import static org.junit.jupiter.api.Assertions.*;

import com.peldezo.neienchant.network.*;
import com.peldezo.neienchant.util.BlockBreakGuard;
import com.peldezo.neienchant.util.EnchantmentHelper;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.library.JeiRuntime;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class NeiEnchantTest {
    private static final String LETTERS = "LB#.";
    private static final List<Block> BLOCKS = List.of(Blocks.OAK_LOG, Blocks.BIRCH_LOG, Blocks.OAK_LEAVES, Blocks.AIR);

    private final ServerLevel level = new ServerLevel();

    private static String show(IJeiIngredientInfoRecipe page) {
        return page.getIngredients().stream().map(ingredient -> ingredient.getIngredient().toString()).toList()
                + page.getDescription().get(0).getString();
    }

    @Test
    void usageNotesShowTheTableBookAndPickaxe() throws Exception {
        List<IJeiIngredientInfoRecipe> pages = FabricLoaderImpl.launch().getRecipes(RecipeTypes.INFORMATION);

        assertEquals(1, pages.size());
        assertEquals("[enchanting_table{}, book{}, diamond_pickaxe{}]NeiEnchant adds the Tree Feller and Vein Miner enchantments.",
                show(pages.get(0)));
    }

    @Test
    void enchantmentPagesComeOncePerRuntimeOnceAWorldIsJoined() throws Exception {
        JeiRuntime jei = FabricLoaderImpl.launch();
        FabricLoaderImpl.joinWorld();
        FabricLoaderImpl.joinWorld();

        List<IJeiIngredientInfoRecipe> pages = jei.getRecipes(RecipeTypes.INFORMATION);
        assertEquals(3, pages.size());
        assertEquals("[enchanted_book{stored_enchantments={neienchant:vein_miner=>1}}, diamond_pickaxe{enchantments="
                + "{neienchant:vein_miner=>1}}]Vein Miner: an enchantment for pickaxes.", show(pages.get(1)));
        assertEquals("[enchanted_book{stored_enchantments={neienchant:tree_feller=>1}}, diamond_axe{enchantments="
                + "{neienchant:tree_feller=>1}}]Tree Feller: an enchantment for axes.", show(pages.get(2)));
        assertEquals(3, FabricLoaderImpl.startJei().getRecipes(RecipeTypes.INFORMATION).size());
    }

    @Test
    void eachPayloadDecodesAsSentThroughTheRegisteredCodec() throws Exception {
        FabricLoaderImpl.launch();

        assertRoundTrip(OpenEnchantmentScreenPayload.TYPE, new OpenEnchantmentScreenPayload(-1));
        assertRoundTrip(ApplyEnchantmentPayload.TYPE, new ApplyEnchantmentPayload("neienchant:tree_feller", 300));
        assertRoundTrip(RemoveEnchantmentPayload.TYPE, new RemoveEnchantmentPayload("no such id"));
    }

    private static <T extends CustomPacketPayload> void assertRoundTrip(CustomPacketPayload.Type<T> type, T payload) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.playC2S().get(type);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);

        assertEquals(payload, codec.decode(buffer));
    }

    @Test
    void levelsGoUpToTenUnlessTheMaximumIsOneOrLess() {
        assertTrue(EnchantmentHelper.isValidLevel(new Enchantment(5), 10));
        assertFalse(EnchantmentHelper.isValidLevel(new Enchantment(5), 11));
        assertFalse(EnchantmentHelper.isValidLevel(new Enchantment(1), 2));
        assertFalse(EnchantmentHelper.isValidLevel(new Enchantment(0), 1));
    }

    private static BlockPos at(int x, int y) {
        return new BlockPos(x, y, 0);
    }

    /** Places one row a y, from y 0 up: L oak log, B birch log, # leaves, . air. */
    private void build(String... rows) {
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                level.setBlock(at(x, y), new BlockState(BLOCKS.get(LETTERS.indexOf(rows[y].charAt(x)))));
            }
        }
    }

    private String rows(int width, int height) {
        StringBuilder text = new StringBuilder();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                text.append(LETTERS.charAt(BLOCKS.indexOf(level.getBlockState(at(x, y)).getBlock())));
            }
            text.append(y + 1 < height ? "/" : "");
        }
        return text.toString();
    }

    /** A player with a diamond axe, or with the tree_feller axe of JEI's page. */
    private ServerPlayerGameMode player(boolean treeFeller) throws Exception {
        ItemStack axe = new ItemStack(Items.DIAMOND_AXE);
        if (treeFeller) {
            JeiRuntime jei = FabricLoaderImpl.launch();
            FabricLoaderImpl.joinWorld();
            axe = (ItemStack) jei.getRecipes(RecipeTypes.INFORMATION).get(2).getIngredients().get(1).getIngredient();
        }
        return new ServerPlayerGameMode(new ServerPlayer(axe), level);
    }

    @Test
    void fellsTheTreeWithTheLeavesNearerToItThanToAnotherTree() throws Exception {
        build("L...L", "L...L", "L...L", "#####");

        player(true).destroyBlock(at(0, 0));

        assertEquals("....L/....L/....L/..###", rows(5, 4));
    }

    @Test
    void leavesOtherLogTypesAndLeavesWithNoLogWithinSevenSteps() throws Exception {
        build("L.......", "LB#.....", "L.......", "########");

        player(true).destroyBlock(at(0, 0));

        assertEquals("......../.B#...../......../.......#", rows(8, 4));
    }

    @Test
    void breaksOnlyTheBlockWithoutTheEnchantmentOrWhenItIsNoLog() throws Exception {
        build("L", "L", "#", "#");

        player(false).destroyBlock(at(0, 0));
        player(true).destroyBlock(at(0, 2));

        assertEquals("./L/./#", rows(1, 4));
    }

    @Test
    void nestedBreaksFellNothingMoreAndAThrowingActionFreesThePlayer() throws Exception {
        build("L", "L", "L");
        ServerPlayerGameMode gameMode = player(true);

        BlockBreakGuard.run(gameMode.player.getUUID(), () -> gameMode.destroyBlock(at(0, 0)));
        assertEquals("./L/L", rows(1, 3));

        assertThrows(IllegalStateException.class, () -> BlockBreakGuard.run(gameMode.player.getUUID(), () -> {
            throw new IllegalStateException();
        }));
        gameMode.destroyBlock(at(0, 1));
        assertEquals("././.", rows(1, 3));
    }
}
