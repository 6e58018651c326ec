package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EntityAttributeModifier (intermediary class_1322); equal when the UUIDs are. */
public class class_1322 {
    private final UUID id;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.value = value;
        this.operation = operation;
    }

    public UUID method_6189() { return id; } // getId
    public double method_6186() { return value; } // getValue
    public class_1323 getOperation() { return operation; }

    @Override public boolean equals(Object other) { return other instanceof class_1322 modifier && id.equals(modifier.id); }
    @Override public int hashCode() { return id.hashCode(); }

    /** Stand-in for EntityAttributeModifier.Operation: only ADDITION is used. */
    public enum class_1323 { field_6328 } // ADDITION
}
