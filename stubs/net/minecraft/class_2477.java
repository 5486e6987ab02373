// Stand-in for Minecraft 1.21.1's Language (not the game's code): the en_us translations of every
// mod on the class path, found through its fabric.mod.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    /**
     * Built once and kept, whereas Minecraft's Language can be replaced through setInstance when
     * the language changes.
     */
    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }
    private class_2477() {
        Gson gson = new Gson();
        ClassLoader loader = class_2477.class.getClassLoader();
        try {
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                String id = read(gson, mod.openStream()).get("id").getAsString();
                InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (lang != null) read(gson, lang).entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private static JsonObject read(Gson gson, InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { return gson.fromJson(reader, JsonObject.class); }
    }
    public String method_48307(String key) { return translations.getOrDefault(key, key); }
}
