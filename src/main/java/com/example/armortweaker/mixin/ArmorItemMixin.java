/*
 * Lets a config entry rebuild the modifier map of a class_1738 item and override the value
 * returned by getProtection. armortweaker$applyConfig takes each stat from the given
 * ArmorConfigEntry or from field_7881. It then swaps field_23741 for a new immutable multimap. The
 * getProtection hook does not use that map: it looks up ArmorConfig.getOverride by the item's
 * registry id each time it runs.
 */
package com.example.armortweaker.mixin;

import com.example.armortweaker.ArmorTweakerMod;
import com.example.armortweaker.api.ArmorTweakerItem;
import com.example.armortweaker.config.ArmorConfig;
import com.example.armortweaker.config.ArmorConfigEntry;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Implementing ArmorTweakerItem lets other code call armortweaker$applyConfig on any class_1738
 * instance through that interface.
 */
@Mixin(class_1738.class)
public abstract class ArmorItemMixin implements ArmorTweakerItem {

    // Indexed by the equipment slot's entity slot id
    @Unique
    private static final UUID[] AT_VANILLA_UUIDS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), // FEET
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), // LEGS
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), // CHEST
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"), // HEAD
    };

    @Shadow protected class_1741 field_7881;
    @Shadow @Final private class_1738.class_8051 field_41933;

    @Shadow @Final @Mutable
    private Multimap<class_1320, class_1322> field_23741;

    /**
     * Apply all config overrides to this armor item instance.
     *
     * We keep all non-armor-stat modifiers from the current
     * modifier map and replace only the armor/toughness/knockback
     * entries.
     */
    @Override
    @Unique
    public void armortweaker$applyConfig(ArmorConfigEntry entry) {
        class_1738 self = (class_1738) (Object) this;
        // The id is computed outside the try so the catch can log it, so a failure in this lookup
        // is not caught below.
        String itemId = class_7923.field_41178.method_10221(self).toString();

        try {
            class_1304 slot = self.method_7685();
            // The slot id picks the UUID, so an id of 2 gives the third entry. An id outside 0 to
            // 3 throws, the catch logs it, and field_23741 is left as it was.
            UUID uuid = AT_VANILLA_UUIDS[slot.method_5927()];

            // ── Stats (override > material defaults) ──
            double armorVal     = entry.hasArmor()
                    ? entry.armor                : this.field_7881.method_48403(this.field_41933);
            // Each stat falls back on its own, so an entry that sets only armor keeps the
            // toughness and knockback from field_7881.
            double toughnessVal = entry.hasArmorToughness()
                    ? entry.armorToughness       : this.field_7881.method_7700();
            double knockbackVal = entry.hasKnockbackResistance()
                    ? entry.knockbackResistance  : this.field_7881.method_24355();

            // ── Build new modifier multimap ──
            ImmutableMultimap.Builder<class_1320, class_1322> builder
                    = ImmutableMultimap.builder();

            // Copy non-armor-stat modifiers from the snapshot
            Multimap<class_1320, class_1322> snapshot
                    = this.field_23741;
            // With no current map, only the new modifiers below end up in the result.
            if (snapshot != null) {
                for (Map.Entry<class_1320, class_1322> snapEntry : snapshot.entries()) {
                    class_1320 attr = snapEntry.getKey();
                    class_1322 mod  = snapEntry.getValue();
                    if (attr == null || mod == null) continue;
                    // Every existing modifier on these three attributes is dropped, whatever its
                    // UUID. A later call reads the map this call built and replaces the same
                    // entries, so values do not stack.
                    if (attr == class_5134.field_23724
                            || attr == class_5134.field_23725
                            || attr == class_5134.field_23718) continue;
                    builder.put(attr, mod);
                }
            }

            // Armor and toughness are always added, even at 0, and each uses the slot's UUID.
            builder.put(class_5134.field_23724,
                    new class_1322(uuid, "Armor modifier",
                            armorVal, class_1322.class_1323.field_6328));
            builder.put(class_5134.field_23725,
                    new class_1322(uuid, "Armor toughness",
                            toughnessVal, class_1322.class_1323.field_6328));
            // Knockback is added only when positive, so a value of 0 or below leaves the item with
            // no modifier for it.
            if (knockbackVal > 0) {
                builder.put(class_5134.field_23718,
                        new class_1322(uuid, "Armor knockback resistance",
                                knockbackVal, class_1322.class_1323.field_6328));
            }

            this.field_23741 = builder.build();

            ArmorTweakerMod.LOGGER.debug("[ArmorTweaker] Applied modifiers to {}", itemId);
        } catch (Exception ex) {
            // Only ex.toString() is logged, so the stack trace is lost.
            ArmorTweakerMod.LOGGER.error("[ArmorTweaker] Failed to apply config to {}: {}",
                    itemId, ex.toString());
        }
    }

    /**
     * Runs after the original method returns. It replaces the result only when the override sets
     * armor, rounding the double, so 2.5 gives 3 and 2.4 gives 2.
     */
    @Inject(method = "getProtection", at = @At("RETURN"), cancellable = true)
    private void armortweaker$overrideProtection(final CallbackInfoReturnable<Integer> cir) {
        class_1738 self = (class_1738) (Object) this;
        String itemId = class_7923.field_41178.method_10221(self).toString();
        ArmorConfigEntry entry = ArmorConfig.getOverride(itemId);
        if (entry != null && entry.hasArmor()) {
            cir.setReturnValue((int) Math.round(entry.armor));
        }
    }
}
