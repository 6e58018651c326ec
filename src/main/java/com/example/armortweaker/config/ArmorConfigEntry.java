package com.example.armortweaker.config;

/** Holds optional overrides for a single armor item. -1 = leave unchanged. */
public class ArmorConfigEntry {
    /**
     * Any negative value counts as unset, not just -1. Zero is a real override; for example,
     * durability 0 is applied.
     */
    public double armor                = -1;   // protection points
    public double armorToughness       = -1;   // reduces penalty on very strong hits
    /**
     * The 0.0–1.0 range is not checked here. Whatever the file holds is passed on.
     */
    public double knockbackResistance  = -1;   // 0.0–1.0
    public int    durability           = -1;   // max item durability

    public boolean hasArmor()               { return armor >= 0; }
    public boolean hasArmorToughness()      { return armorToughness >= 0; }
    public boolean hasKnockbackResistance() { return knockbackResistance >= 0; }
    public boolean hasDurability()          { return durability >= 0; }
}
