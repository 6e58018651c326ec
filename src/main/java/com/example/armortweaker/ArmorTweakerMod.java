/*
 * Pushes per-item armor and durability overrides from ArmorConfig into registered items, then
 * refreshes players' attributes after a reload. onInitialize loads the file once and registers two
 * triggers: every server start runs applyConfigToItems, and /armortweaker reload reloads the file,
 * re-applies it and refreshes the players the command's server returns. applyConfigToItems hands
 * each entry to the item through the ArmorTweakerDurabilityItem and ArmorTweakerItem hooks, and
 * keeps lastApplied between calls so items removed from the file are reset. The loaded config must
 * exist before items are touched, which the order in onInitialize ensures.
 */
package com.example.armortweaker;

import com.example.armortweaker.api.ArmorTweakerDurabilityItem;
import com.example.armortweaker.api.ArmorTweakerItem;
import com.example.armortweaker.config.ArmorConfig;
import com.example.armortweaker.config.ArmorConfigEntry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArmorTweakerMod implements ModInitializer {

    public static final String MOD_ID = "armortweaker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Modifier UUIDs stripped from the armor attributes on reload
    public static final UUID[] ARMOR_UUIDS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"),
    };

    // Ids applied last time. Those dropped from the file get an empty entry: the game's values.
    private static Set<String> lastApplied = Set.of();

    @Override
    public void onInitialize() {
        LOGGER.info("[ArmorTweaker] Initializing — loading config...");
        // Loading here, before any server starts, means the SERVER_STARTING handler always finds
        // overrides in memory; a missing file is written with defaults and then parsed.
        ArmorConfig.load();

        // Runs on each server start, so items are set from the config the process currently holds,
        // including any later reload.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            LOGGER.info("[ArmorTweaker] Server starting — applying config to items...");
            applyConfigToItems();
        });

        // /armortweaker reload — re-reads JSON and forces attribute recalculation
        // for all online players so changes take effect immediately without restart
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("armortweaker")
                    .requires(src -> src.method_9259(2))
                    .then(class_2170.method_9247("reload")
                        .executes(ctx -> {
                            // Reload before applying; applyConfigToItems reads whatever
                            // ArmorConfig holds, and a failed load leaves the previous overrides
                            // in place, so items are re-applied with the old values.
                            ArmorConfig.load();
                            applyConfigToItems();
                            // Items are updated even when the source has no server; only the
                            // player refresh is skipped then.
                            if (ctx.getSource().method_9211() != null)
                                refreshAllPlayerAttributes(
                                    ctx.getSource().method_9211().method_3760().method_14571());
                            ctx.getSource().method_9226(
                                () -> class_2561.method_43470("[ArmorTweaker] Config reloaded successfully!"), true);
                            // Brigadier treats the returned int as the command's result count; 1
                            // marks one successful run.
                            return 1;
                        })
                    )
            )
        );
    }

    /**
     * Applies config values to all ArmorTweakerItem / ArmorTweakerDurabilityItem
     * instances found in the registry.
     */
    public static void applyConfigToItems() {
        // Counts only entries that reach the armor hook; durability-only items are not included in
        // the logged total.
        int applied = 0;
        Map<String, ArmorConfigEntry> current = ArmorConfig.getAllOverrides();
        Map<String, ArmorConfigEntry> overrides = new HashMap<>();
        // Ids applied last time start with an empty entry, all fields -1, so an item dropped from
        // the file is reset to the game's values. Example: last {a, b}, now {b}, gives a the empty
        // entry and b its new entry.
        for (String dropped : lastApplied) overrides.put(dropped, new ArmorConfigEntry());
        // putAll runs second so ids still in the file replace their empty placeholder.
        overrides.putAll(current);
        // Holding the key set is enough because ArmorConfig replaces its map on reload rather than
        // changing it.
        lastApplied = current.keySet();
        for (Map.Entry<String, ArmorConfigEntry> entry : overrides.entrySet()) {
            class_2960 id = class_2960.method_12829(entry.getKey());
            // Ids that method_12829 cannot parse give null and are skipped with a warning.
            if (id == null)                                     { LOGGER.warn("[ArmorTweaker] Skipping invalid item ID: {}", entry.getKey()); continue; }
            // Ids not found by method_10250 are skipped, so entries for items from absent mods
            // cost only a debug line.
            if (!class_7923.field_41178.method_10250(id))      { LOGGER.debug("[ArmorTweaker] Item not in registry, skipping: {}", entry.getKey()); continue; }

            class_1792 item = class_7923.field_41178.method_10223(id);
            ArmorConfigEntry cfg = entry.getValue();

            // A failure on one item is logged and the loop goes on to the rest.
            try {
                // — durability (any item) —
                if (item instanceof ArmorTweakerDurabilityItem dItem) {
                    // Passed even when durability is -1; the hook's contract says a negative value
                    // restores the game's value.
                    dItem.armortweaker$setMaxDamage(cfg.durability);
                }

                // — armor attributes (armor items only) —
                if (item instanceof class_1738 && item instanceof ArmorTweakerItem tItem) {
                    tItem.armortweaker$applyConfig(cfg);
                    applied++;
                }
            } catch (Exception ex) {
                LOGGER.error("[ArmorTweaker] Error applying config to {}: {}", id, ex.toString());
            }
        }
        LOGGER.info("[ArmorTweaker] Applied config to {} armor item(s).", applied);
    }

    /**
     * Removes the ARMOR_UUIDS attribute modifiers from every player's live
     * attribute instances, then re-adds modifiers from currently equipped armor.
     * Called after a config reload so changes take effect without re-equipping.
     */
    private static void refreshAllPlayerAttributes(Iterable<class_3222> players) {
        // Step 1 strips the ARMOR_UUIDS modifiers from three attribute instances; step 2 adds
        // modifiers back from each equipped armor stack, so values follow the new config without
        // re-equipping.
        for (class_3222 player : players) {
            // 1. Remove every armor modifier with one of the ARMOR_UUIDS
            for (UUID uuid : ARMOR_UUIDS) {
                removeModifierIfPresent(player.method_5996(class_5134.field_23724), uuid);
                removeModifierIfPresent(player.method_5996(class_5134.field_23725), uuid);
                removeModifierIfPresent(player.method_5996(class_5134.field_23718), uuid);
            }

            // 2. Re-add from currently equipped armor items (gets fresh config values)
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = player.method_6118(slot);
                // Empty stacks and non-armor items in any slot are skipped.
                if (!stack.method_7960() && stack.method_7909() instanceof class_1738) {
                    stack.method_7926(slot).forEach((attr, mod) -> {
                        class_1324 inst = player.method_5996(attr);
                        // Attributes the player has no instance for give null and are skipped; the
                        // method_6196 check keeps a modifier from being added a second time.
                        if (inst != null && !inst.method_6196(mod)) inst.method_26837(mod);
                    });
                }
            }
        }
        LOGGER.info("[ArmorTweaker] Refreshed attribute instances for online players.");
    }

    private static void removeModifierIfPresent(class_1324 inst, UUID uuid) {
        // Removes only when method_6199 finds a modifier for the uuid, and tolerates a null
        // instance.
        if (inst != null && inst.method_6199(uuid) != null) inst.method_6200(uuid);
    }
}
