package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/** Stand-in for Minecraft's ItemStack (intermediary class_1799): an item with its damage. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null); // EMPTY

    private final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) { this.item = item; }

    public boolean method_7960() { return item == null; } // isEmpty
    public class_1792 method_7909() { return item; } // getItem
    public int method_7919() { return damage; } // getDamage
    /**
     * Stores any value as given, negatives included, unlike Minecraft, which clamps damage to zero
     * or above.
     */
    public void method_7974(int damage) { this.damage = damage; } // setDamage
    public int method_31579() { return item.method_31569(this); } // getItemBarStep

    /** getAttributeModifiers */
    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        return method_7960() ? ImmutableMultimap.of() : item.method_7844(slot);
    }
}
