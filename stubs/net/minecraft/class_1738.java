package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

/**
 * Stand-in for Minecraft's ArmorItem (intermediary class_1738): builds its attribute modifiers from its
 * material and type, with the UUID of its slot, and gives them for that slot only.
 */
public class class_1738 extends class_1792 {
    // By entity slot id: FEET, LEGS, CHEST, HEAD
    private static final UUID[] MODIFIERS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"),
    };

    protected final class_1741 field_7881; // material
    protected final class_8051 field_41933; // type
    private final Multimap<class_1320, class_1322> field_23741; // attributeModifiers

    /**
     * The game's constructor also takes item settings and registers a dispenser behavior; neither
     * happens here.
     */
    public class_1738(class_1741 material, class_8051 type) {
        super(material.method_48402(type));
        this.field_7881 = material;
        this.field_41933 = type;
        UUID uuid = MODIFIERS[type.method_48399().method_5927()];
        class_1322.class_1323 addition = class_1322.class_1323.field_6328;
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23724, new class_1322(uuid, "Armor modifier", material.method_48403(type), addition));
        builder.put(class_5134.field_23725, new class_1322(uuid, "Armor toughness", material.method_7700(), addition));
        if (material.method_24355() > 0) {
            builder.put(class_5134.field_23718,
                    new class_1322(uuid, "Armor knockback resistance", material.method_24355(), addition));
        }
        this.field_23741 = builder.build();
    }

    public class_1304 method_7685() { return field_41933.method_48399(); } // getSlotType
    /**
     * The game's ArmorItem returns a protection copied from the material when it is constructed;
     * this asks the material on every call.
     */
    public int method_7687() { return field_7881.method_48403(field_41933); } // getProtection

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == method_7685() ? field_23741 : super.method_7844(slot);
    }

    /** Stand-in for ArmorItem.Type: HELMET, CHESTPLATE, LEGGINGS, BOOTS. */
    public enum class_8051 {
        field_41934(class_1304.field_6169, "helmet"),
        field_41935(class_1304.field_6174, "chestplate"),
        field_41936(class_1304.field_6172, "leggings"),
        field_41937(class_1304.field_6166, "boots");

        private final class_1304 equipmentSlot;
        final String itemSuffix; // "helmet" in "iron_helmet"

        class_8051(class_1304 equipmentSlot, String itemSuffix) {
            this.equipmentSlot = equipmentSlot;
            this.itemSuffix = itemSuffix;
        }

        public class_1304 method_48399() { return equipmentSlot; } // getEquipmentSlot
    }
}
