// Stand-in for the game start by Fabric Loader, Minecraft and JEI, and for joining a world.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.*;
import java.util.*;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.JeiRuntime;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public final class FabricLoaderImpl {
    private static final ClassLoader LOADER = FabricLoaderImpl.class.getClassLoader();
    private static String modId;
    private static List<IModPlugin> plugins;

    /** Runs the entrypoints of fabric.mod.json and loads the translations, with no world. */
    public static JeiRuntime launch() throws Exception {
        Minecraft.getInstance().level = null;
        JsonObject mod = Knot.readJson("fabric.mod.json");
        modId = mod.get("id").getAsString();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (ModInitializer initializer : entrypoints(entrypoints, "main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        for (Map.Entry<String, JsonElement> entry : Knot.readJson("assets/" + modId + "/lang/en_us.json").entrySet()) {
            Component.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
        }
        plugins = entrypoints(entrypoints, "jei_mod_plugin", IModPlugin.class);
        return startJei();
    }

    /** A fresh JEI runtime for the same plugins, as when another world is joined. */
    public static JeiRuntime startJei() {
        JeiRuntime jei = new JeiRuntime();
        plugins.forEach(plugin -> plugin.registerRecipes(jei));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(jei));
        return jei;
    }

    /** Joins a world with the enchantments in data/, then fires JOIN. */
    public static void joinWorld() throws Exception {
        Registry<Enchantment> enchantments = new Registry<>();
        String folder = "data/" + modId + "/enchantment/";
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of(LOADER.getResource(folder).toURI()), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString().replace(".json", "");
                int maxLevel = Knot.readJson(folder + name + ".json").get("max_level").getAsInt();
                enchantments.register(Identifier.fromNamespaceAndPath(modId, name), new Enchantment(maxLevel));
            }
        }
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments)));
        ClientPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(null, null, client));
    }

    private static <T> List<T> entrypoints(JsonObject entrypoints, String key, Class<T> type) throws Exception {
        List<T> instances = new ArrayList<>();
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            instances.add(type.cast(Class.forName(name.getAsString(), true, LOADER).getDeclaredConstructor().newInstance()));
        }
        return instances;
    }
}
