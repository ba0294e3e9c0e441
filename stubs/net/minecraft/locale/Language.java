// Stand-in for Minecraft's Language (host, plain): English strings from each mod's lang file.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    /** The few of the game's own strings that the mod shows. */
    private static final Map<String, String> STRINGS = new HashMap<>(Map.of(
            "gui.done", "Done", "gui.back", "Back", "options.on", "ON", "options.off", "OFF"));

    private Language() {
    }

    public static void load(InputStream json) {
        JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
    }

    /** A key without a translation reads as itself. */
    public static String get(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
