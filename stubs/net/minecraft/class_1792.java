package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/** Stand-in for Minecraft's Item (intermediary class_1792): its max durability and the item bar. */
public class class_1792 {
    private final int field_8012; // maxDamage

    public class_1792(int maxDamage) { this.field_8012 = maxDamage; }

    public int method_7841() { return field_8012; } // getMaxDamage

    /** getItemBarStep */
    public int method_31569(class_1799 stack) {
        return Math.round(13.0F - stack.method_7919() * 13.0F / this.field_8012);
    }

    /** getAttributeModifiers: a plain item has none. */
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return ImmutableMultimap.of(); }
}
