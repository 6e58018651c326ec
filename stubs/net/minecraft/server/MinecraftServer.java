package net.minecraft.server;

import java.io.PrintStream;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

/**
 * Stand-in for Minecraft's MinecraftServer: its players, its command manager (made with the server) and
 * its console, which runs commands at permission level 4 and prints what they send back.
 */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.DEDICATED, new class_7157() { });
    private final PrintStream console;

    public MinecraftServer(PrintStream console) { this.console = console; }

    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public class_2170 getCommandManager() { return commandManager; }
    public class_2168 getCommandSource() { return new class_2168(4, this, text -> console.println(text.method_10851())); }
}
