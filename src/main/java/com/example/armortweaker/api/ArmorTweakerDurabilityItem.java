package com.example.armortweaker.api;

/**
 * Allows a per-item max durability override.
 *
 * Usage in ArmorTweakerMod:
 *   if (item instanceof ArmorTweakerDurabilityItem d) d.armortweaker$setMaxDamage(50);
 */
public interface ArmorTweakerDurabilityItem {
    /**
     * Called with the config entry's durability. A negative value (unset) restores the game's
     * value.
     */
    void armortweaker$setMaxDamage(int maxDamage);
}
