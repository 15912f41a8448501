/*
 * Stand-in for Bukkit's PluginManager: the loaded plugins, their event handlers and their
 * commands. A handler that throws is logged and the next one still runs.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Registers every @EventHandler method of the listener, after those already registered. */
	public void registerEvents(Listener listener, Plugin plugin) {
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Hands the event to every handler of its type, in registration order. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event) && handler.plugin.isEnabled()) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					server.logError("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					server.logError("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e);
				}
			}
		}
	}

	/** A loaded plugin by name, enabled or not, or null. */
	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equalsIgnoreCase(name)) {
				return plugin;
			}
		}
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public void addPlugin(JavaPlugin plugin) {
		plugins.add(plugin);
	}

	/** Enables the plugin; one whose onEnable throws is logged and disabled. */
	public void enablePlugin(Plugin plugin) {
		server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getName());
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable e) {
			server.logError("Error occurred while enabling " + plugin.getName(), e);
			disablePlugin(plugin);
		}
	}

	/** Calls onDisable, then drops the plugin's handlers and tasks; its commands stop with it. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable e) {
			server.logError("Error occurred while disabling " + plugin.getName(), e);
		}
		handlers.removeIf(handler -> handler.plugin == plugin);
		server.getScheduler().cancelTasks(plugin);
	}

	/** The command of an enabled plugin with that name or alias, or null. */
	public Command getCommand(String label) {
		for (JavaPlugin plugin : plugins) {
			if (!plugin.isEnabled()) {
				continue;
			}
			for (Command command : plugin.getCommands()) {
				if (command.getName().equalsIgnoreCase(label) || command.getAliases().stream().anyMatch(label::equalsIgnoreCase)) {
					return command;
				}
			}
		}
		return null;
	}

	private static final class Handler {
		private final Plugin plugin;
		private final Listener listener;
		private final Method method;

		private Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
