package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.GameClassLoader;

/**
 * Stand-in for Fabric Loader's FabricLoader: the config folder, {@code <game dir>/config} with the working
 * directory as the game dir, and the entrypoints that the fabric.mod.json files on the class path name.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() { }

    public static FabricLoader getInstance() { return INSTANCE; }

    /** Created when asked for. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of("config").toAbsolutePath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each class named under the key, made with its no-argument constructor. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (String className : GameClassLoader.modJsonStrings("entrypoints", key)) {
            try {
                entrypoints.add(type.cast(Class.forName(className, true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + className, e);
            }
        }
        return entrypoints;
    }
}
