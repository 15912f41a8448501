/*
 * Stand-in for Bukkit's Plugin: a named plugin of the server.
 */
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	String getName();

	Server getServer();

	boolean isEnabled();
}
