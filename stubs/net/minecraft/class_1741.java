package net.minecraft;

/** Stand-in for Minecraft's ArmorMaterial (intermediary class_1741). */
public interface class_1741 {
    int method_48402(class_1738.class_8051 type); // getDurability
    int method_48403(class_1738.class_8051 type); // getProtection
    float method_7700(); // getToughness
    float method_24355(); // getKnockbackResistance
}
