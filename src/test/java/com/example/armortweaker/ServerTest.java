/*
 * Starts the server through Main.start and checks armor item stats and the first listed entity's
 * attribute totals against armor_tweaker.json in the loader's config folder. Each test deletes or
 * writes that file before the start. The armor and modifiers helpers read registered items, while
 * value reads live attributes, which lets the tests tell item updates apart from refreshes of the
 * player.
 */
package com.example.armortweaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server, which runs the mod's entrypoint with its mixins applied. */
class ServerTest {
    /**
     * Same path ArmorConfigTest uses; getConfigDir creates the config folder first.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("armor_tweaker.json");
    private static final PrintStream QUIET = new PrintStream(OutputStream.nullOutputStream());
    /**
     * All four fields of the iron chestplate; the reload tests write it only after the server has
     * started.
     */
    private static final String CHESTPLATE_10 = """
            {"armor_overrides": {"minecraft:iron_chestplate":
              {"armor": 10, "armor_toughness": 2, "knockback_resistance": 0.25, "durability": 300}}}""";

    /**
     * An id that is not an armor item throws ClassCastException here, which is why the elytra is
     * read from the registry directly.
     */
    private static class_1738 armor(String id) {
        return (class_1738) class_7923.field_41178.method_10223(class_2960.method_12829(id));
    }

    /**
     * Needs at least one entry in that list after start; get(0) throws otherwise.
     */
    private static double value(MinecraftServer server, class_1320 attribute) {
        return server.method_3760().method_14571().get(0).method_5996(attribute).method_6194();
    }

    /** The item's modifier values for its own slot, each checked to carry that slot's UUID. */
    private static Map<class_1320, Double> modifiers(String id, String slotUuid) {
        Map<class_1320, Double> values = new HashMap<>();
        armor(id).method_7844(armor(id).method_7685()).forEach((attribute, modifier) -> {
            assertEquals(UUID.fromString(slotUuid), modifier.method_6189());
            values.put(attribute, modifier.method_6186());
        });
        return values;
    }

    @Test
    void firstStartWritesTheDefaultConfigAndKeepsVanillaArmor() throws IOException {
        Files.deleteIfExists(CONFIG);
        MinecraftServer server = Main.start(QUIET);

        assertTrue(Files.exists(CONFIG));
        // 240 is 16 × 15, the chestplate base durability times iron's multiplier in class_1740.
        assertEquals(6, armor("iron_chestplate").method_7687());
        assertEquals(240, armor("iron_chestplate").method_7841());
        // 15.0 is iron's four protections summed: 2 + 6 + 5 + 2.
        assertEquals(15.0, value(server, class_5134.field_23724));
    }

    @Test
    void overridesApplyOnStartWhileBadIdsAreSkipped() throws IOException {
        // One id that does not parse and one naming no registered item must be skipped without
        // stopping the start; the elytra entry shows that durability also applies to an item that
        // is not class_1738.
        Files.writeString(CONFIG, """
                {"armor_overrides": {
                  "Not An Id!": {"armor": 1},
                  "minecraft:no_such_item": {"armor": 1},
                  "minecraft:netherite_chestplate": {"armor": 10, "durability": 700},
                  "minecraft:diamond_boots": {"armor": 4, "armor_toughness": 1, "knockback_resistance": 0.5},
                  "minecraft:elytra": {"durability": 100},
                  "minecraft:golden_helmet": {"armor": 2.5},
                  "minecraft:golden_boots": {"armor": 2.4}
                }}""");
        Main.start(QUIET);

        // Toughness 3.0 and knockback 0.1F stay the netherite material's; 0.1F widens to
        // 0.10000000149011612, not 0.1. Map.of equality also rules out any extra attribute.
        assertEquals(Map.of(class_5134.field_23724, 10.0, class_5134.field_23725, 3.0, class_5134.field_23718,
                (double) 0.1F), modifiers("netherite_chestplate", "9F3D476D-C118-4544-8365-64846904B48E"));
        assertEquals(700, armor("netherite_chestplate").method_7841());
        // Diamond's knockback is 0, so the vanilla boots carry no knockback modifier; the 0.5
        // override must add one under the boots' UUID.
        assertEquals(Map.of(class_5134.field_23724, 4.0, class_5134.field_23725, 1.0, class_5134.field_23718, 0.5),
                modifiers("diamond_boots", "845DB27C-C624-495F-8C9F-6020A9A58B6B"));
        class_1792 elytra = class_7923.field_41178.method_10223(class_2960.method_12829("elytra"));
        assertEquals(100, elytra.method_7841());
        // getProtection gives the override rounded half up
        assertEquals(3, armor("golden_helmet").method_7687());
        assertEquals(2, armor("golden_boots").method_7687());
    }

    @Test
    void barStepStaysInRangeWhenDurabilityDropsBelowTheDamage() throws IOException {
        Files.writeString(CONFIG, """
                {"armor_overrides": {"minecraft:iron_chestplate": {"durability": 100}}}""");
        MinecraftServer server = Main.start(QUIET);

        class_1799 chestplate = server.method_3760().method_14571().get(0).method_6118(class_1304.field_6174);
        assertEquals(100, chestplate.method_7909().method_7841());
        // If the stack's damage exceeds the new maximum of 100, an unclamped step would be
        // negative; 0 is the bottom of the range.
        assertEquals(0, chestplate.method_31579());
    }

    @Test
    void reloadAtTheConsoleRefreshesTheOnlinePlayer() throws IOException {
        // The override is written only after start, so only the reload can apply it.
        Files.deleteIfExists(CONFIG);
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        MinecraftServer server = Main.start(new PrintStream(console, true));
        Files.writeString(CONFIG, CHESTPLATE_10);

        server.getCommandManager().execute(server.getCommandSource(), "/armortweaker reload");

        assertTrue(console.toString().contains("[ArmorTweaker] Config reloaded successfully!"));
        // 19 is 15 with the chestplate's 6 replaced by 10; toughness and knockback come only from
        // the override, since iron has 0 of both.
        assertEquals(19.0, value(server, class_5134.field_23724));
        assertEquals(2.0, value(server, class_5134.field_23725));
        assertEquals(0.25, value(server, class_5134.field_23718));

        // An object without armor_overrides is valid and clears every override, so the player and
        // the item return to the vanilla 15 and 240.
        Files.writeString(CONFIG, "{}");
        server.getCommandManager().execute(server.getCommandSource(), "/armortweaker reload");
        assertEquals(15.0, value(server, class_5134.field_23724));
        assertEquals(240, armor("iron_chestplate").method_7841());
    }

    @Test
    void reloadNeedsLevelTwoAndWithoutAServerUpdatesOnlyTheItems() throws IOException {
        Files.deleteIfExists(CONFIG);
        MinecraftServer server = Main.start(QUIET);
        Files.writeString(CONFIG, CHESTPLATE_10);
        List<String> messages = new ArrayList<>();

        // With 1 as the first argument the literal's requirement fails, so the word reads as
        // unknown and the item keeps its 6.
        server.getCommandManager().execute(new class_2168(1, server, text -> messages.add(text.method_10851())),
                "armortweaker reload");
        assertTrue(messages.get(0).startsWith("Unknown or incomplete command"));
        assertEquals(6, armor("iron_chestplate").method_7687());

        // With a null server the reload still changes the item to 10, but the player's total stays
        // 15.
        server.getCommandManager().execute(new class_2168(2, null, text -> messages.add(text.method_10851())),
                "armortweaker reload");
        assertEquals("[ArmorTweaker] Config reloaded successfully!", messages.get(1));
        assertEquals(10, armor("iron_chestplate").method_7687());
        assertEquals(15.0, value(server, class_5134.field_23724));
    }
}
