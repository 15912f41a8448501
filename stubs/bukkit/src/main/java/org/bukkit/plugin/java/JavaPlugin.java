/*
 * Stand-in for Bukkit's JavaPlugin: the base of a plugin's main class. The loader gives it its
 * name, server, commands and data folder plugins/<name>/ under the working folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	Server server;
	String name;
	File dataFolder;
	Logger logger;
	List<Command> commands;
	List<String> depend;
	private FileConfiguration config;
	private boolean enabled;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Handles a command of this plugin; false makes the server send the command's usage. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final String getName() {
		return name;
	}

	public final Logger getLogger() {
		return logger;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	/** Marks the plugin enabled or not and calls onEnable or onDisable on a change. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public final List<Command> getCommands() {
		return commands;
	}

	public final List<String> getDepend() {
		return depend;
	}

	/** The config, read from config.yml in the data folder on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml again; defaults added with addDefault are dropped. */
	public void reloadConfig() {
		config = FileConfiguration.load(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			server.logError("Could not save config of " + name, e);
		}
	}
}
