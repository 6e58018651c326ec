package net.minecraft;

/**
 * Stand-in for Minecraft's ArmorMaterials (intermediary class_1740): the vanilla materials with the game's
 * values. Protection and base durability go by type: helmet, chestplate, leggings, boots.
 */
public enum class_1740 implements class_1741 {
    LEATHER("leather", 5, new int[] {1, 3, 2, 1}, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[] {2, 5, 4, 1}, 0.0F, 0.0F),
    IRON("iron", 15, new int[] {2, 6, 5, 2}, 0.0F, 0.0F),
    GOLD("golden", 7, new int[] {2, 5, 3, 1}, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 2.0F, 0.0F),
    NETHERITE("netherite", 37, new int[] {3, 8, 6, 3}, 3.0F, 0.1F);

    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    final String itemPrefix; // "golden" in "golden_helmet"
    private final int durabilityMultiplier;
    private final int[] protection;
    private final float toughness;
    private final float knockbackResistance;

    /**
     * The game's materials also take enchantability, an equip sound and a repair ingredient; here
     * the string is the item-id prefix, "golden" where the game's name is "gold".
     */
    class_1740(String itemPrefix, int durabilityMultiplier, int[] protection, float toughness, float knockbackResistance) {
        this.itemPrefix = itemPrefix;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override public int method_48402(class_1738.class_8051 type) { return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier; }
    @Override public int method_48403(class_1738.class_8051 type) { return protection[type.ordinal()]; }
    @Override public float method_7700() { return toughness; }
    @Override public float method_24355() { return knockbackResistance; }
}
