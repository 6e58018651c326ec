package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the armor attributes and the
 * equipment. Equipping a stack removes the old stack's modifiers for that slot and adds the new one's.
 */
public class class_3222 {
    private final Map<class_1320, class_1324> attributes = Map.of(class_5134.field_23724, new class_1324(),
            class_5134.field_23725, new class_1324(), class_5134.field_23718, new class_1324());
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); } // getAttributeInstance
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        method_6118(slot).method_7926(slot).forEach((attribute, modifier) ->
                method_5996(attribute).method_6200(modifier.method_6189()));
        equipment.put(slot, stack);
        stack.method_7926(slot).forEach((attribute, modifier) -> method_5996(attribute).method_26837(modifier));
    }
}
