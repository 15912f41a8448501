/*
 * Stand-in for Bukkit's JavaPluginLoader: reads plugin.yml straight from a plugin jar or classes
 * folder and creates the main class in the plugin's own class loader. A plugin's class loader
 * also finds the classes of the plugins loaded before and after it.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {
	private final Server server;
	private final List<PluginClassLoader> loaders = new ArrayList<PluginClassLoader>();

	public JavaPluginLoader(Server server) {
		this.server = server;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws Exception {
		// Nothing in the description is checked here; Bukkit rejects a plugin.yml that lacks name,
		// main or version with InvalidDescriptionException.
		Map<String, Object> description = new Yaml().load(readDescription(file));
		PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL());
		loaders.add(loader);
		// A main class that does not extend JavaPlugin fails here with ClassCastException, where
		// Bukkit throws InvalidPluginException.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File(System.getProperty("user.dir"), "plugins" + File.separator + plugin.name);
		plugin.logger = server.createLogger("[" + plugin.name + "] ");
		// Dependencies are only stored; Bukkit's loader throws UnknownDependencyException when a
		// listed plugin is not loaded.
		plugin.depend = description.containsKey("depend") ? (List<String>) description.get("depend") : Collections.<String>emptyList();
		plugin.commands = new ArrayList<Command>();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if (commands != null) {
			for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
				Map<String, Object> command = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
				Object aliases = command.get("aliases");
				List<String> aliasList = aliases instanceof List ? (List<String>) aliases
						: aliases == null ? Collections.<String>emptyList() : Collections.singletonList(aliases.toString());
				plugin.commands.add(new Command(entry.getKey(), (String) command.get("usage"), aliasList, plugin));
			}
		}
		return plugin;
	}

	private static String readDescription(File file) throws IOException {
		if (file.isDirectory()) {
			return new String(Files.readAllBytes(new File(file, "plugin.yml").toPath()), "UTF-8");
		}
		try (ZipFile jar = new ZipFile(file)) {
			if (jar.getEntry("plugin.yml") == null) {
				throw new IOException("No plugin.yml in " + file);
			}
			try (InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		}
	}

	private final class PluginClassLoader extends URLClassLoader {
		private PluginClassLoader(URL url) {
			super(new URL[] { url }, JavaPluginLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return findOwnClass(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					if (other != this) {
						try {
							return other.findOwnClass(name);
						} catch (ClassNotFoundException notThere) {
							// try the next plugin
						}
					}
				}
				throw e;
			}
		}

		private Class<?> findOwnClass(String name) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : super.findClass(name);
			}
		}
	}
}
