/*
 * Stand-in for Bukkit's FileConfiguration: a YAML file's values, with defaults that get falls
 * back to and that save writes when copyDefaults is on.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaultValues = new LinkedHashMap<String, Object>();
	private final ConfigurationSection defaults = new ConfigurationSection(defaultValues);
	private final Options options = new Options();

	public FileConfiguration(Map<String, Object> values) {
		super(values);
	}

	/** Reads the file; a missing or empty file gives an empty config. */
	@SuppressWarnings("unchecked")
	public static FileConfiguration load(File file) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				Object loaded = new Yaml().load(in);
				if (loaded instanceof Map) {
					values = (Map<String, Object>) loaded;
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
		return new FileConfiguration(values);
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value != null ? value : defaults.get(path);
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	public Options options() {
		return options;
	}

	/** Writes the values, and the missing defaults when copyDefaults is on, as YAML. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			for (String key : defaultValues.keySet()) {
				if (!map.containsKey(key)) {
					map.put(key, defaultValues.get(key));
				}
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(map, out);
		}
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			this.copyDefaults = value;
			return this;
		}
	}
}
