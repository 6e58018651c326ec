package net.minecraft;

/** Stand-in for Minecraft's Registries (intermediary class_7923): the items, the vanilla armor and the elytra. */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(); // ITEM

    static {
        for (class_1740 material : class_1740.values()) {
            for (class_1738.class_8051 type : class_1738.class_8051.values()) {
                field_41178.register(material.itemPrefix + "_" + type.itemSuffix, new class_1738(material, type));
            }
        }
        field_41178.register("elytra", new class_1792(432));
    }

    private class_7923() { }
}
