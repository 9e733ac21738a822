// Stand-in of the Paper API, not the real one.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
        } catch (Exception e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }
}
