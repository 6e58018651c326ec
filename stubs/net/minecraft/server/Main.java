package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Stand-in for the dedicated server's main class: the host's part of a start, one player in iron armor,
 * and console commands from standard input until "stop", each followed by the worn armor's status.
 */
public final class Main {
    private Main() { }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start(System.out);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        // Here "stop" only ends the loop and is never dispatched, unlike Minecraft, where stop is
        // a registered command that shuts the server down.
        for (String line; (line = console.readLine()) != null && !line.strip().equals("stop"); ) {
            if (line.isBlank()) continue;
            server.getCommandManager().execute(server.getCommandSource(), line.strip());
            // After each command this prints every worn piece and the armor totals, which
            // Minecraft's console does not do.
            printStatus(server, System.out);
        }
    }

    public static MinecraftServer start(PrintStream console) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer(console);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);

        class_3222 player = new class_3222();
        for (String id : new String[] {"iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots"}) {
            class_1738 item = (class_1738) class_7923.field_41178.method_10223(class_2960.method_12829(id));
            player.method_5673(item.method_7685(), new class_1799(item));
        }
        player.method_6118(class_1304.field_6174).method_7974(200);
        server.method_3760().method_14571().add(player);
        printStatus(server, console);
        return server;
    }

    private static void printStatus(MinecraftServer server, PrintStream out) {
        for (class_3222 player : server.method_3760().method_14571()) {
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = player.method_6118(slot);
                if (stack.method_7960()) continue;
                class_1738 item = (class_1738) stack.method_7909();
                out.printf("%s: protection %d, max durability %d, damage %d, bar step %d%n",
                        class_7923.field_41178.method_10221(item), item.method_7687(), item.method_7841(),
                        stack.method_7919(), stack.method_31579());
            }
            out.printf("armor %s, toughness %s, knockback resistance %s%n",
                    player.method_5996(class_5134.field_23724).method_6194(),
                    player.method_5996(class_5134.field_23725).method_6194(),
                    player.method_5996(class_5134.field_23718).method_6194());
        }
    }
}
