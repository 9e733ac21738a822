// Stand-in of the Paper API, not the real one.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    // The host's part: plugin.yml gives name, main class and commands.
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"));
        plugins.put(plugin.getName(), plugin);
        if (description.get("commands") instanceof Map<?, ?> commands) {
            commands.keySet().forEach(name -> Bukkit.getServer().addCommand(new PluginCommand(name.toString(), plugin)));
        }
        return plugin;
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }
    /**
     * Paper also unregisters a disabled plugin's listeners and cancels its tasks; here only the
     * enabled flag changes.
     */
    public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }
    public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                // Paper orders handlers by the annotation's priority and honours ignoreCancelled;
                // here both are ignored and handlers run in registration order.
                handlers.add(new Object[]{plugin, listener, method});
            }
        }
    }

    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[2];
            if (((Plugin) handler[0]).isEnabled() && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[1], event);
                } catch (ReflectiveOperationException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event, e);
                }
            }
        }
    }
}
