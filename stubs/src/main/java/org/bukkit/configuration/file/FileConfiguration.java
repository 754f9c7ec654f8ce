// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file; a key it lacks takes its default, else false, 0 or null. */
public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	public FileConfiguration(InputStream defaults, File file) {
		load(defaults);
		if (file.exists()) {
			try {
				load(new FileInputStream(file));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private void load(InputStream in) {
		if (in != null) {
			try (in) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) {
					values.putAll(read);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number n ? n.intValue() : 0;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
