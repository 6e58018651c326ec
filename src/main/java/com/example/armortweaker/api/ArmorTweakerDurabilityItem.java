package com.example.armortweaker.api;

/**
 * Allows a per-item max durability override.
 *
 * Usage in ArmorTweakerMod:
 *   if (item instanceof ArmorTweakerDurabilityItem d) d.armortweaker$setMaxDamage(50);
 */
public interface ArmorTweakerDurabilityItem {
    /**
     * Called only when the config entry's durability is 0 or above. Negative values never reach
     * the item.
     */
    void armortweaker$setMaxDamage(int maxDamage);
}
