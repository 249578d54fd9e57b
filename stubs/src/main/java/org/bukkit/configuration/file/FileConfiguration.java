// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> values = Map.of();

    /**
     * Top-level keys only: Bukkit's dotted paths into nested sections don't work here.
     */
    public FileConfiguration(File file) {
        try (Reader in = new FileReader(file)) {
            Map<String, Object> read = new Yaml().load(in);
            if (read != null) values = read;
        } catch (IOException missing) {
        }
    }

    public int getInt(String path) { return values.get(path) instanceof Number n ? n.intValue() : 0; }
    public boolean getBoolean(String path) { return values.get(path) instanceof Boolean b && b; }
    public String getString(String path) { return Objects.toString(values.get(path), null); }
}
