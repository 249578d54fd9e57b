// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    File dataFolder;
    private FileConfiguration config;

    public void onEnable() {}

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
    }

    /**
     * Cached like Bukkit's, but without the jar's config.yml as defaults for missing keys.
     */
    public FileConfiguration getConfig() {
        if (config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }
}
