/*
 * Records where each player was when they left the server and lets permitted players act on those
 * records through the /lp command. The quit handler writes the player's world name and x, y, z
 * under LastLocations.<name> in the plugin config and saves it to disk at once. The command
 * handler reads entries back with a case-insensitive name match to teleport the sender there, or
 * deletes one entry or all of them. All state lives in the plugin configuration, so each write is
 * followed by saveConfig and reloadConfig.
 */
package me.DalraZo;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LastPosition extends JavaPlugin implements Listener {
	public void onEnable() {
		// Registering this class as a listener is what routes PlayerQuitEvent to onQuit; without
		// it no positions are ever recorded.
		getServer().getPluginManager().registerEvents(this, this);

		if(!getConfig().contains("LastLocations")) {
			getConfig().set("LastLocations", null);
		}
	}


	/**
	 * Scans the keys under LastLocations and returns the first one equal to the argument ignoring
	 * case, so "steve" finds an entry stored as "Steve". Returns null when the section is absent
	 * or no key matches. Yaw and pitch are not stored, so the returned Location has both at zero.
	 */
	private Location loadLocation(String player) {
		if(getConfig().contains("LastLocations")) {
			for(String p : getConfig().getConfigurationSection("LastLocations").getKeys(false)) {
				if(player.equalsIgnoreCase(p)) {
					// Read using the stored key, since the match ignores case
					String world = getConfig().getString("LastLocations." + p + ".world");
					double x = getConfig().getDouble("LastLocations." + p + ".x");
					double y = getConfig().getDouble("LastLocations." + p + ".y");
					double z = getConfig().getDouble("LastLocations." + p + ".z");
					return new Location(getServer().getWorld(world), x, y, z);
				}
			}
		}
		return null;
	}


	/**
	 * Writes under the exact name given, replacing that name's earlier fields. The location must
	 * have a world, since its name is read. The file is written, then reloaded.
	 */
	private void saveLocation(String player, Location location) {
		getConfig().set("LastLocations." + player + ".world", location.getWorld().getName());
		getConfig().set("LastLocations." +player + ".x", location.getX());
		getConfig().set("LastLocations." + player + ".y", location.getY());
		getConfig().set("LastLocations." + player + ".z", location.getZ());
		saveConfig();
		reloadConfig();
	}


	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		Location location = player.getLocation();
		// The position at the moment of leaving is what a later /lp tp returns to.
		saveLocation(player.getName(), location);
	}


	private void sendHelp(Player player) {
		player.sendMessage(ChatColor.WHITE + "==========[Help]==========");
		player.sendMessage(" ");
		player.sendMessage(ChatColor.WHITE + "/lp tp <player> " + ChatColor.GOLD + "To teleport to a player's last location!");
		player.sendMessage(" ");
		player.sendMessage(ChatColor.WHITE + "/lp remove <player> " + ChatColor.GOLD + "To remove a player's last location!");
		player.sendMessage(" ");
		player.sendMessage(ChatColor.WHITE + "/lp removeall " + ChatColor.GOLD + "To remove all last locations!");
		player.sendMessage(" ");
		player.sendMessage(ChatColor.WHITE + "==========================");
	}


	/**
	 * Only the lp label is handled here; any other label falls through to the final false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(label.equalsIgnoreCase("lp")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can do that!");
				return false;
			}
			Player player = (Player) sender;

			// One or two arguments are accepted; for example "/lp" or "/lp tp a b" both show the
			// help page.
			if(args.length < 1 || args.length >= 3) {
				sendHelp(player);
				return true;
			} else {
				String subCommand = args[0];

				if(subCommand.equalsIgnoreCase("tp")) {
					if(!player.hasPermission("lastposition.tp")) {
						player.sendMessage(ChatColor.RED + "You dont have permission for that!");
						// Returning false also makes Bukkit show the command's usage text.
						return false;
					}

					if(args.length == 1) {
						player.sendMessage(ChatColor.WHITE + "/lp tp <player> " + ChatColor.GOLD + "To teleport to a player's last location!");
						return true;
					} else {
						String p = args[1];
						// The name is matched ignoring case, so the message below echoes the
						// spelling the sender typed rather than the stored key.
						Location location = loadLocation(p);

						if(location == null) {
							player.sendMessage(ChatColor.RED + "This player does not have a last location!");
							return false;
						} else {
							player.teleport(location);
							player.sendMessage(ChatColor.GREEN + "You teleported to " + ChatColor.YELLOW + p + ChatColor.GREEN + " last location!");
							return true;
						}
					}

				} else if(subCommand.equalsIgnoreCase("remove")) {
					if(!player.hasPermission("lastposition.remove")) {
						player.sendMessage(ChatColor.RED + "You dont have permission for that!");
						return false;
					}

					if(args.length == 1) {
						player.sendMessage(ChatColor.WHITE + "/lp remove <player>" + ChatColor.GOLD + "To remove a player's last location!");
						return true;
					} else {
						String p = args[1];
						// The result is only tested for null here, to decide whether an entry
						// exists.
						Location location = loadLocation(p);

						if(location == null) {
							player.sendMessage(ChatColor.RED + "This player does not have a last location!");
							return false;
						} else {
							// Delete the key the lookup matched, whose case may differ from the typed name
							for(String key : getConfig().getConfigurationSection("LastLocations").getKeys(false)) {
								if(p.equalsIgnoreCase(key)) {
									getConfig().set("LastLocations." + key, null);
									break;
								}
							}
							player.sendMessage(ChatColor.GREEN + "You removed " + ChatColor.YELLOW + p + ChatColor.GREEN +" last location!");
							saveConfig();
							reloadConfig();
							return true;
						}
					}
				} else if(subCommand.equalsIgnoreCase("removeall")) {
					if(!player.hasPermission("lastposition.removeall")) {
						player.sendMessage(ChatColor.RED + "You dont have permission for that!");
						return false;
					}

					// "/lp removeall" alone only shows the usage line; the wipe runs only when a
					// second argument is present, and that argument's value is ignored.
					if(args.length == 1) {
						player.sendMessage(ChatColor.WHITE + "/lp removeall " + ChatColor.GOLD + "To remove all last locations!");
						return true;
					} else {
						// get returns null when the section was never created or has already been
						// cleared.
						if(getConfig().get("LastLocations") == null) {
							player.sendMessage(ChatColor.RED + "There aren't any last locations saved!");
							return false;
						} else {
							getConfig().set("LastLocations", null);
							saveConfig();
							reloadConfig();
							player.sendMessage(ChatColor.GREEN + "You removed all the last locations!");
							return true;
						}
					}
				}
			}
		}
		// Reached for other labels and for unknown sub-commands such as "/lp foo".
		return false;
	}
}
