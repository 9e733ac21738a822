// Stand-in of the Paper API, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Values by dotted path; a path missing here is read from the defaults. SnakeYAML reads and writes.
public class FileConfiguration implements ConfigurationSection {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }
    public FileConfigurationOptions options() { return options; }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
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

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        if (!(get(path) instanceof Map<?, ?> map)) {
            return null;
        }
        FileConfiguration section = new FileConfiguration();
        section.values = (Map<String, Object>) map;
        return section;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) { return new LinkedHashMap<>(values); }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = values;
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        }
        map.put(keys[keys.length - 1], value);
    }

    public void load(File file) throws IOException {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    @SuppressWarnings("unchecked")
    public void load(Reader reader) {
        Object loaded = new Yaml().load(reader);
        values = loaded instanceof Map<?, ?> ? new LinkedHashMap<>((Map<String, Object>) loaded) : new LinkedHashMap<>();
    }

    public void save(File file) throws IOException {
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(dump).dump(values), StandardCharsets.UTF_8);
    }
}
