package net.minecraft;

/** Stand-in for Minecraft's Text (intermediary class_2561): plain text. */
public interface class_2561 {
    String method_10851(); // getString

    static class_2561 method_43470(String string) { return () -> string; } // literal
}
