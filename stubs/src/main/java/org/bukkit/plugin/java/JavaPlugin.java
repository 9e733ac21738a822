// Stand-in of the Paper API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private volatile boolean enabled;
    private FileConfiguration config;

    public final void init(String name) {
        this.name = name;
        this.dataFolder = new File("plugins", name);
    }

    public void onEnable() {}
    public void onDisable() {}

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                dataFolder.mkdirs();
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public String getName() { return name; }
    public File getDataFolder() { return dataFolder; }
    public boolean isEnabled() { return enabled; }
    public Server getServer() { return Bukkit.getServer(); }

    public PluginCommand getCommand(String name) {
        PluginCommand command = getServer().getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    // The data folder's config.yml, with the jar's config.yml as its defaults.
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        if (out.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save " + path, e);
        }
    }
}
