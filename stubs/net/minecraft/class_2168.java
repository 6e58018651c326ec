package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, with its
 * permission level, its server (null when there is none) and where its messages go.
 */
public class class_2168 {
    private final int level;
    private final MinecraftServer server;
    private final Consumer<class_2561> output;

    public class_2168(int level, MinecraftServer server, Consumer<class_2561> output) {
        this.level = level;
        this.server = server;
        this.output = output;
    }

    public boolean method_9259(int level) { return this.level >= level; } // hasPermissionLevel
    public MinecraftServer method_9211() { return server; } // getServer
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get()); } // sendFeedback
    public void sendError(class_2561 message) { output.accept(message); }
}
