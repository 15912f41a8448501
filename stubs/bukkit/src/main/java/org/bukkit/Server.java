/*
 * Stand-in for a Bukkit server: one world "world", the online players, bans, ops and granted
 * nodes, recipes, plugins and the scheduler, all in memory. Everything it shows goes to one
 * output, colour codes stripped.
 */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final Logger logger;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final World world = new World("world");
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Map<String, Player> known = new HashMap<String, Player>();
	private final Set<String> banned = new LinkedHashSet<String>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, Set<String>> granted = new HashMap<String, Set<String>>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();

	public Server(PrintStream out) {
		this.out = out;
		this.logger = createLogger("");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	/** The players whose names are banned, online or not. */
	public Set<OfflinePlayer> getBannedPlayers() {
		Set<OfflinePlayer> players = new LinkedHashSet<OfflinePlayer>();
		for (String name : banned) {
			players.add(known.get(name));
		}
		return players;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return online.size();
	}

	/**
	 * Runs a command line (without the slash) for the sender. Returns false when no plugin has
	 * the command; when the command returns false its usage, if any, is sent.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0];
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		Command command = pluginManager.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (!((JavaPlugin) command.getPlugin()).onCommand(sender, command, label, args) && command.getUsage() != null) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (Throwable e) {
			logError("Unhandled exception executing command '" + label + "' in plugin " + command.getPlugin().getName(), e);
		}
		return true;
	}

	// The host: what the console drives.

	/** Prints a line, colour codes stripped. */
	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	/** A logger that prints "[LEVEL] prefix message". */
	public Logger createLogger(final String prefix) {
		Logger created = Logger.getAnonymousLogger();
		created.setUseParentHandlers(false);
		created.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + prefix + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return created;
	}

	/** Logs what failed, with the exception and the place it was thrown. */
	public void logError(String what, Throwable e) {
		logger.severe(what + ": " + e);
		if (e.getStackTrace().length > 0) {
			logger.severe("  at " + e.getStackTrace()[0]);
		}
	}

	/** Loads every plugin jar or classes folder, then enables them, each after those it depends on. */
	public void loadPlugins(String... paths) {
		JavaPluginLoader loader = new JavaPluginLoader(this);
		List<JavaPlugin> waiting = new ArrayList<JavaPlugin>();
		for (String path : paths) {
			try {
				JavaPlugin plugin = loader.loadPlugin(new File(path));
				pluginManager.addPlugin(plugin);
				waiting.add(plugin);
			} catch (Throwable e) {
				logError("Could not load " + path, e);
			}
		}
		while (!waiting.isEmpty()) {
			JavaPlugin next = waiting.get(0);
			for (JavaPlugin plugin : waiting) {
				if (plugin.getDepend().stream().noneMatch(name -> waiting.stream().anyMatch(other -> other.getName().equals(name)))) {
					next = plugin;
					break;
				}
			}
			waiting.remove(next);
			pluginManager.enablePlugin(next);
		}
	}

	/** Disables every plugin, the last loaded first. */
	public void shutdown() {
		Plugin[] plugins = pluginManager.getPlugins();
		for (int i = plugins.length - 1; i >= 0; i--) {
			pluginManager.disablePlugin(plugins[i]);
		}
	}

	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	/** Brings a player in at 0.5 64 0.5 with a fresh state, unless the name is banned. */
	public Player join(String name) {
		if (banned.contains(name.toLowerCase())) {
			print(name + " cannot join: banned from this server");
			return null;
		}
		if (getPlayer(name) != null) {
			print(name + " is already online");
			return getPlayer(name);
		}
		Player player = new Player(this, name, new Location(world, 0.5, 64, 0.5));
		online.put(name.toLowerCase(), player);
		known.put(name.toLowerCase(), player);
		print(name + " joined the game");
		return player;
	}

	/** PlayerQuitEvent while the player is still online, then offline. */
	public void quit(Player player) {
		if (online.get(player.getName().toLowerCase()) != player) {
			return;
		}
		pluginManager.callEvent(new PlayerQuitEvent(player));
		online.remove(player.getName().toLowerCase());
		player.closeInventory();
		print(player.getName() + " left the game");
	}

	public void kick(Player player, String message) {
		if (online.get(player.getName().toLowerCase()) == player) {
			print(player.getName() + " was kicked: " + message);
			quit(player);
		}
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void setOp(String name) {
		ops.add(name.toLowerCase());
	}

	public boolean isGranted(String name, String node) {
		Set<String> nodes = granted.get(name.toLowerCase());
		return nodes != null && nodes.contains(node.toLowerCase());
	}

	public void grant(String name, String node) {
		granted.computeIfAbsent(name.toLowerCase(), key -> new HashSet<String>()).add(node.toLowerCase());
	}

	public void setBanned(String name, boolean ban) {
		if (ban) {
			banned.add(name.toLowerCase());
		} else {
			banned.remove(name.toLowerCase());
		}
	}

	/** The result of the first shaped recipe that fits the 3x3 grid, or null. */
	public ItemStack craft(Material[] grid) {
		for (Recipe recipe : recipes) {
			if (recipe instanceof ShapedRecipe && ((ShapedRecipe) recipe).matches(grid)) {
				return recipe.getResult();
			}
		}
		return null;
	}
}
