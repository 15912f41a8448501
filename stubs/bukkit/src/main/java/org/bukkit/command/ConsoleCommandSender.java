/*
 * Stand-in for Bukkit's ConsoleCommandSender: the server console, which has every permission.
 */
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;

/**
 * Named "console" in this stub, where Bukkit's console sender is named "CONSOLE".
 */
public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "console";
	}

	@Override
	public void sendMessage(String message) {
		server.print("[console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public boolean hasPermission(Permission permission) {
		return true;
	}
}
