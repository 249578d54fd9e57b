// Stand-in for a Minecraft server: enables the plugins named, then passes them the moves read (see README).
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        for (String path : args) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, StandInServer.class.getClassLoader());
            Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
            plugin.dataFolder = new File("plugins", description.get("name"));
            plugin.onEnable();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] w = line.trim().split("\\s+");
            double from = Double.parseDouble(w[1]);
            // Unlike a real server, each line makes a new Player, so velocity and location never
            // carry over between moves.
            Player player = new Player(w[0], new Location(0, from, 0), Arrays.asList(w).subList(3, w.length));
            Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, new Location(0, from, 0), new Location(0, Double.parseDouble(w[2]), 0)));
        }
        Bukkit.getPluginManager().clearPlugins();
    }
}
