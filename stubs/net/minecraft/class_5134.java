package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes (intermediary class_5134): the three armor attributes. */
public final class class_5134 {
    public static final class_1320 field_23724 = new class_1320(); // GENERIC_ARMOR
    public static final class_1320 field_23725 = new class_1320(); // GENERIC_ARMOR_TOUGHNESS
    public static final class_1320 field_23718 = new class_1320(); // GENERIC_KNOCKBACK_RESISTANCE

    private class_5134() { }
}
