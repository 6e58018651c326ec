package net.minecraft;

/** Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157), handed to command callbacks. */
public interface class_7157 {
}
