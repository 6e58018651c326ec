package net.minecraft;

/** Stand-in for Minecraft's EntityAttribute (intermediary class_1320); its base value is 0 here. */
public class class_1320 {
}
