/*
 * Reads config/armor_tweaker.json into an immutable map from item id to ArmorConfigEntry and keeps
 * it in a volatile field for ArmorTweakerMod to read. load writes a default file when none exists
 * and then parses it; writeDefault calls back into load, which cannot loop again once the file
 * exists. Each successful parse builds a new map and swaps it in at once, so readers see either
 * the old or the new set, never a half-filled one. Any read or parse failure only logs and keeps
 * the previous overrides.
 */
package com.example.armortweaker.config;

import static com.example.armortweaker.ArmorTweakerMod.LOGGER;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads and holds overrides from config/armor_tweaker.json.
 *
 * Config format:
 * {
 *   "_comment": "...",
 *   "armor_overrides": {
 *     "minecraft:iron_chestplate": {
 *       "armor": 8.0,
 *       "armor_toughness": 0.0,
 *       "durability": 480
 *     }
 *   }
 * }
 *
 * Any field left out (or set to -1) keeps the value from the game itself.
 */
public class ArmorConfig {

    /**
     * Resolved once when the class loads, inside the Fabric config directory.
     */
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("armor_tweaker.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Replaced as a whole on each successful load; never mutated in place.
    private static volatile Map<String, ArmorConfigEntry> overrides = Collections.emptyMap();

    /**
     * Returns null for ids with no entry in the current map.
     */
    public static ArmorConfigEntry getOverride(String itemId) {
        return overrides.get(itemId);
    }

    /**
     * Returns the current map itself; a caller holding it keeps the old contents after a reload,
     * because load assigns a new map.
     */
    public static Map<String, ArmorConfigEntry> getAllOverrides() {
        return overrides;
    }

    /** Loads (or reloads) the config file, writing the default one first if it is missing. */
    public static void load() {
        // A missing file is handled by writeDefault, which parses it through a nested load;
        // returning here avoids reading the file twice.
        if (!Files.exists(CONFIG_PATH)) {
            writeDefault();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            // Gson yields null for an empty file, caught below; malformed JSON instead throws into
            // the catch block.
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            if (root == null) {
                LOGGER.warn("[ArmorTweaker] Config file is empty or invalid JSON.");
                return;
            }

            Map<String, ArmorConfigEntry> map = new HashMap<>();
            // A missing "armor_overrides" key leaves the map empty, so a successful load then
            // clears all overrides; a non-object value throws and keeps the old ones.
            JsonObject armorOverrides = root.getAsJsonObject("armor_overrides");
            if (armorOverrides != null) {
                for (Map.Entry<String, JsonElement> entry : armorOverrides.entrySet()) {
                    String itemId = entry.getKey();
                    // Non-object values such as strings or numbers are skipped, not treated as an
                    // error.
                    if (!entry.getValue().isJsonObject()) {
                        LOGGER.debug("[ArmorTweaker] Skipping non-object key: {}", itemId);
                        continue;
                    }
                    JsonObject obj = entry.getValue().getAsJsonObject();
                    ArmorConfigEntry cfg = new ArmorConfigEntry();
                    // Each field left out stays -1, which the has* checks treat as unset; a
                    // non-numeric value throws and aborts the whole load, keeping the previous
                    // overrides.
                    if (obj.has("armor"))               cfg.armor = obj.get("armor").getAsDouble();
                    if (obj.has("armor_toughness"))     cfg.armorToughness = obj.get("armor_toughness").getAsDouble();
                    if (obj.has("knockback_resistance")) cfg.knockbackResistance = obj.get("knockback_resistance").getAsDouble();
                    if (obj.has("durability"))          cfg.durability = obj.get("durability").getAsInt();
                    // A later key with the same id would replace the earlier entry in the map.
                    map.put(itemId, cfg);
                }
            }
            // Assigning a new wrapped map in one step is what makes the swap atomic for readers on
            // other threads.
            overrides = Collections.unmodifiableMap(map);
            LOGGER.info("[ArmorTweaker] Loaded {} armor override(s) from config.", map.size());

        } catch (Exception e) {
            // Logs only the message; overrides are left as they were before this call.
            LOGGER.error("[ArmorTweaker] Failed to read config: {}", e.getMessage());
        }
    }

    private static void writeDefault() {
        // Keys starting with "_" are never read by load, which looks only at "armor_overrides";
        // the default covers 24 items, four pieces for each of six materials.
        String json = """
                {
                  "_comment": "Armor attribute overrides — edit values and run '/armortweaker reload' in-game (op lvl 2) or restart. Remove a field to keep the item's default.",
                  "_comment_fields": "armor = protection points | armor_toughness = reduces strong-hit penalty | knockback_resistance = 0.0-1.0 | durability = max item durability",

                  "armor_overrides": {

                    "minecraft:leather_helmet":       { "armor": 1.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 55  },
                    "minecraft:leather_chestplate":   { "armor": 3.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 80  },
                    "minecraft:leather_leggings":     { "armor": 2.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 75  },
                    "minecraft:leather_boots":        { "armor": 1.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 65  },

                    "minecraft:chainmail_helmet":     { "armor": 2.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 165 },
                    "minecraft:chainmail_chestplate": { "armor": 5.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 240 },
                    "minecraft:chainmail_leggings":   { "armor": 4.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 225 },
                    "minecraft:chainmail_boots":      { "armor": 1.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 195 },

                    "minecraft:iron_helmet":          { "armor": 2.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 165 },
                    "minecraft:iron_chestplate":      { "armor": 6.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 240 },
                    "minecraft:iron_leggings":        { "armor": 5.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 225 },
                    "minecraft:iron_boots":           { "armor": 2.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 195 },

                    "minecraft:golden_helmet":        { "armor": 2.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 77  },
                    "minecraft:golden_chestplate":    { "armor": 5.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 112 },
                    "minecraft:golden_leggings":      { "armor": 3.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 105 },
                    "minecraft:golden_boots":         { "armor": 1.0, "armor_toughness": 0.0, "knockback_resistance": 0.0, "durability": 91  },

                    "minecraft:diamond_helmet":       { "armor": 3.0, "armor_toughness": 2.0, "knockback_resistance": 0.0, "durability": 363 },
                    "minecraft:diamond_chestplate":   { "armor": 8.0, "armor_toughness": 2.0, "knockback_resistance": 0.0, "durability": 528 },
                    "minecraft:diamond_leggings":     { "armor": 6.0, "armor_toughness": 2.0, "knockback_resistance": 0.0, "durability": 495 },
                    "minecraft:diamond_boots":        { "armor": 3.0, "armor_toughness": 2.0, "knockback_resistance": 0.0, "durability": 429 },

                    "minecraft:netherite_helmet":     { "armor": 3.0, "armor_toughness": 3.0, "knockback_resistance": 0.1, "durability": 407 },
                    "minecraft:netherite_chestplate": { "armor": 8.0, "armor_toughness": 3.0, "knockback_resistance": 0.1, "durability": 592 },
                    "minecraft:netherite_leggings":   { "armor": 6.0, "armor_toughness": 3.0, "knockback_resistance": 0.1, "durability": 555 },
                    "minecraft:netherite_boots":      { "armor": 3.0, "armor_toughness": 3.0, "knockback_resistance": 0.1, "durability": 481 }
                  }
                }
                """;
        try {
            // Files.write creates the file or truncates an existing one before writing the UTF-8
            // bytes.
            Files.write(CONFIG_PATH, json.getBytes(StandardCharsets.UTF_8));
            LOGGER.info("[ArmorTweaker] Default config written to {}", CONFIG_PATH);
            // Parses the file just written so the defaults take effect at once; if writing fails,
            // this is skipped and the in-memory overrides stay as they were.
            load(); // parse what we just wrote
        } catch (Exception e) {
            LOGGER.error("[ArmorTweaker] Failed to write default config: {}", e.getMessage());
        }
    }
}
