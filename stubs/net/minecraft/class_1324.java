package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): modifiers keyed by UUID,
 * value = base (0) plus the ADDITION modifiers.
 */
public class class_1324 {
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1322 method_6199(UUID id) { return modifiers.get(id); } // getModifier
    public void method_6200(UUID id) { modifiers.remove(id); } // removeModifier
    public boolean method_6196(class_1322 modifier) { return modifiers.containsKey(modifier.method_6189()); } // hasModifier

    /** addPersistentModifier */
    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** getValue */
    public double method_6194() {
        double value = 0;
        // Unlike the game, there are no multiply operations and no clamping to the attribute's
        // range: only ADDITION modifiers are summed.
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.getOperation() == class_1322.class_1323.field_6328) value += modifier.method_6186();
        }
        return value;
    }
}
