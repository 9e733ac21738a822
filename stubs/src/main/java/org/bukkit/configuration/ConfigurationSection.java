// Stand-in of the Paper API, not the real one.
package org.bukkit.configuration;

import java.util.Map;

public interface ConfigurationSection {
    Map<String, Object> getValues(boolean deep);
}
