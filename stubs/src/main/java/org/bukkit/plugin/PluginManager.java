// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) handlers.add(event -> {
                // Runs handlers in registration order, ignoring the priority and ignoreCancelled
                // that Bukkit honours.
                if (m.getParameterTypes()[0].isInstance(event)) try {
                    m.invoke(listener, event);
                } catch (ReflectiveOperationException x) {
                    System.out.println(plugin.getClass().getName() + " failed: " + x.getCause());
                }
            });
        }
    }

    public void callEvent(Object event) { handlers.forEach(h -> h.accept(event)); }
    public void clearPlugins() { handlers.clear(); }
}
