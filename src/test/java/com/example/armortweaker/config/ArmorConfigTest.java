/*
 * Loads ArmorConfig from the shared config file and checks the outcome: a default file written
 * when none exists, entries read field by field, and failed loads that leave the previously loaded
 * map object in place.
 */
package com.example.armortweaker.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ArmorConfigTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("armor_tweaker.json");

    /**
     * Writes the text as the whole file before loading, so each call replaces any earlier content.
     */
    private static void load(String json) throws IOException {
        Files.writeString(CONFIG, json);
        ArmorConfig.load();
    }

    @Test
    void missingFileGetsTheDefaultWrittenAndLoaded() throws IOException {
        Files.deleteIfExists(CONFIG);
        ArmorConfig.load();

        assertTrue(Files.exists(CONFIG));
        // 24 is six vanilla materials times four armor types, and 592 is the netherite
        // chestplate's 16 × 37.
        assertEquals(24, ArmorConfig.getAllOverrides().size());
        assertEquals(592, ArmorConfig.getOverride("minecraft:netherite_chestplate").durability);
    }

    @Test
    void absentFieldsStayUnsetAndNonObjectEntriesAreSkipped() throws IOException {
        load("""
                {"armor_overrides": {"minecraft:iron_helmet": {"armor": 0}, "minecraft:stray": "text"}}""");

        // The string entry is dropped without failing the whole load.
        assertEquals(Set.of("minecraft:iron_helmet"), ArmorConfig.getAllOverrides().keySet());
        ArmorConfigEntry helmet = ArmorConfig.getOverride("minecraft:iron_helmet");
        // An armor value of 0 still counts as set, so the has checks tell absence apart from zero.
        assertTrue(helmet.hasArmor());
        assertFalse(helmet.hasArmorToughness());
        assertFalse(helmet.hasKnockbackResistance());
        assertFalse(helmet.hasDurability());
    }

    @Test
    void aBrokenFileKeepsTheLastGoodOverrides() throws IOException {
        load("""
                {"armor_overrides": {"minecraft:iron_helmet": {"armor": 4}}}""");
        Map<String, ArmorConfigEntry> good = ArmorConfig.getAllOverrides();

        load("");
        assertSame(good, ArmorConfig.getAllOverrides());
        load("""
                {"armor_overrides": {"minecraft:iron_boots": {"armor": 1}, "minecraft:iron_helmet": {"armor": "lots"}}}""");
        assertSame(good, ArmorConfig.getAllOverrides());
    }
}
