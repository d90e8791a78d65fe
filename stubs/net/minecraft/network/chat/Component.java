// Stand-in for Minecraft's Component: translatable text, and the loaded translations.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String key) implements FormattedText {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static Component translatable(String key) {
        return new Component(key);
    }

    @Override
    public String getString() {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
