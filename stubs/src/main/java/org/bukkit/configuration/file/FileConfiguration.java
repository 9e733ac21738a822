// Stand-in of the Paper API, not the real one.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

// Values by dotted path, else from the defaults.
public class FileConfiguration implements ConfigurationSection {
    private String header;
    private Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }
    public FileConfiguration getDefaults() { return defaults; }
    public FileConfiguration options() { return this; }
    public void header(String header) { this.header = header; }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }
    public int getInt(String path) { return (int) getLong(path); }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.forEach(v -> list.add(String.valueOf(v)));
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        if (!(get(path) instanceof Map<?, ?> map)) {
            return null;
        }
        FileConfiguration section = new FileConfiguration();
        section.values = (Map<String, Object>) map;
        return section;
    }

    /**
     * Ignores deep and returns the live backing map, where Bukkit builds a new map.
     */
    @Override
    public Map<String, Object> getValues(boolean deep) { return values; }

    public void set(String key, Object value) { values.put(key, value); } // top-level keys only

    public void load(File file) throws IOException {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    public void load(Reader reader) {
        Object loaded = new Yaml().load(reader);
        // A top level that is not a map loads as empty here; Bukkit's YAML loader rejects it with
        // InvalidConfigurationException.
        values = loaded instanceof Map<?, ?> ? new LinkedHashMap<>((Map<String, Object>) loaded) : new LinkedHashMap<>();
    }

    public void save(File file) throws IOException {
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = this.header == null ? "" : "# " + this.header + "\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(dump).dump(values), StandardCharsets.UTF_8);
    }
}
