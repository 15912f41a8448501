/*
 * Stand-in for Bukkit's ConfigurationSection: values under dotted paths in nested maps.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	/** The value at the path, a nested map being given as a section; null when absent. */
	public Object get(String path) {
		return wrap(find(map, path));
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list, empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	/** A new list of the whole numbers in the list at the path, empty when there is none. */
	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				if (value instanceof Number) {
					list.add(((Number) value).intValue());
				} else if (value instanceof String && ((String) value).matches("-?\\d+")) {
					list.add(Integer.valueOf((String) value));
				}
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	@SuppressWarnings("unchecked")
	protected static Object find(Map<String, Object> root, String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	protected static Object wrap(Object value) {
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
	}
}
