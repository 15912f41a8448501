/*
 * Stand-in for Bukkit's Command: a command that a plugin declares in its plugin.yml.
 */
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class Command {
	private final String name;
	private final String usage;
	private final List<String> aliases;
	private final Plugin plugin;

	public Command(String name, String usage, List<String> aliases, Plugin plugin) {
		this.name = name;
		this.usage = usage;
		this.aliases = aliases;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	/** The usage text, or null when plugin.yml gives none. */
	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
