// Stand-in of the Paper API, not the real one.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares fewer methods than Paper's Plugin.
 */
public interface Plugin {
    String getName();
    File getDataFolder();
    boolean isEnabled();
    FileConfiguration getConfig();
    void saveConfig();
    void saveDefaultConfig();
    void saveResource(String path, boolean replace);
}
