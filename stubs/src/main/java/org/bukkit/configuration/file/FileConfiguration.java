// Stand-in of the Bukkit server API: a YAML configuration read over its defaults; dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here; Bukkit's FileConfiguration is abstract, with YAML handled by its
 * YamlConfiguration subclass.
 */
public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values, defaults;

    public FileConfiguration(File file, URL defaultsResource) {
        this.file = file;
        try (InputStream in = file.exists() ? new FileInputStream(file) : null;
                InputStream d = defaultsResource == null ? null : defaultsResource.openStream()) {
            values = load(in);
            defaults = load(d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> load(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        return map == null ? new LinkedHashMap<>() : map;
    }

    public String getString(String path) {
        Object value = find(values, path);
        if (value == null) {
            value = find(defaults, path);
        }
        return value == null ? null : value.toString();
    }

    private static Object find(Map<String, Object> map, String path) {
        Object at = map;
        for (String key : path.split("\\.")) {
            at = at instanceof Map ? ((Map<?, ?>) at).get(key) : null;
        }
        return at;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> at = values;
        for (int i = 0; i < keys.length - 1; i++) {
            at = section(at, keys[i]);
        }
        // Values other than numbers and booleans are stored as their String.valueOf text, where
        // Bukkit keeps the object as given.
        at.put(keys[keys.length - 1], value instanceof Number || value instanceof Boolean ? value : String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<String, Object> map, String key) {
        return (Map<String, Object>) map.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
    }

    /**
     * Gives the configuration itself, where Bukkit gives a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        if (value) {
            copy(defaults, values);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            if (value instanceof Map) {
                copy((Map<String, Object>) value, section(into, key));
            } else {
                into.putIfAbsent(key, value);
            }
        });
    }

    public void save() {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
