/*
 * Keeps player suggestions as a string list under the "Suggestions" config key and serves a
 * suggestion command that adds to, lists or clears it. Each branch reloads the config and rereads
 * the list before acting, so the saved file rather than the field is the source of truth. Every
 * change is set back, saved and reloaded. Permission checks run only for players, so the console
 * can list and clear without them.
 */
package me.DalraZo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Suggestions extends JavaPlugin {
	/**
	 * Cache of the config list, replaced on startup and by each command branch.
	 */
	private List<String> messages = new ArrayList<String>();
	protected Permission permSend = new Permission("suggestions.send"), permList = new Permission(
			"suggestions.list"), permClear = new Permission(
			"suggestions.clear");

	public void onEnable() {
		// A missing key is seeded with the empty list and copied into the saved file; an existing
		// key is read into the cache instead.
		if (this.getConfig().get("Suggestions") == null) {
			this.getConfig().addDefault("Suggestions", messages);
			this.getConfig().options().copyDefaults(true);
		} else {
			messages = this.getConfig().getStringList("Suggestions");
			this.getConfig().options().copyDefaults(false);
		}

		this.saveConfig();
		this.reloadConfig();
	}

	private boolean isPlayer(CommandSender sender) {
		if (sender instanceof Player) {
			return true;
		} else {
			return false;
		}
	}

	private String prefix() {
		return ChatColor.WHITE + "[" + ChatColor.GREEN + "Suggestions"
				+ ChatColor.WHITE + "] " + ChatColor.DARK_GRAY;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Compares the label the sender typed, so any other alias of the command reaches the final
		// return false.
		if (commandLabel.equalsIgnoreCase("suggestion")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("clear")) {
					if (isPlayer(sender)) {
						Player player = (Player) sender;
						if (!player.hasPermission(permClear)) {
							player.sendMessage(ChatColor.RED
									+ "You dont have permission!");
							return false;
						}
					}

					this.reloadConfig();
					messages = this.getConfig().getStringList("Suggestions");
					// Clearing happens only when entries exist; an empty list gets a message and
					// then falls through to return false.
					if (!messages.isEmpty()) {
						messages.clear();
						this.getConfig().set("Suggestions", messages);
						sender.sendMessage(prefix() + ChatColor.GREEN
								+ "Suggestions cleared!");
						this.saveConfig();
						this.reloadConfig();
						return true;
					} else {
						sender.sendMessage(prefix() + ChatColor.RED
								+ "You don't have suggestions to clear!");
					}
				}
				if (args[0].equalsIgnoreCase("list")) {
					if (isPlayer(sender)) {
						Player player = (Player) sender;
						if (!player.hasPermission(permList)) {
							player.sendMessage(ChatColor.RED
									+ "You dont have permission!");
							return false;
						}
					}

					this.reloadConfig();
					messages = this.getConfig().getStringList("Suggestions");
					if (!messages.isEmpty()) {
						sender.sendMessage(ChatColor.GOLD + "=============="
								+ prefix() + ChatColor.GOLD
								+ "==============");
						for (String m : messages) {
							// Colour codes written with '&' in a suggestion are turned into real
							// colours only here, at display time.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
						}
						sender.sendMessage(ChatColor.GOLD
								+ "========================================");
						return true;
					} else {
						sender.sendMessage(prefix() + ChatColor.RED
								+ "No suggestions yet!");
					}
				}
			}
			// A first word of clear or list is never taken as a suggestion, so "list more" with
			// two words gets no reply and returns false.
			if (args.length > 0 && !args[0].equalsIgnoreCase("clear")
					&& !args[0].equalsIgnoreCase("list")) {
				if (!isPlayer(sender)) {
					sender.sendMessage(prefix() + "Only players can do that!");
					return false;
				}

				Player player = (Player) sender;
				if (player.hasPermission(permSend)) {
					this.reloadConfig();

					String message = "";
					// Joins the words with single spaces, so args ["more", "maps"] become "more
					// maps".
					for (String part : args) {
						if (message != "")
							message += " ";
						message += part;
					}
					messages = this.getConfig().getStringList("Suggestions");
					// Each entry is stored as the sender's name in white, a reset, then ": " and
					// the text.
					messages.add(ChatColor.WHITE + player.getName()
							+ ChatColor.RESET + ": " + message);
					this.getConfig().set("Suggestions", messages);
					player.sendMessage(prefix() + ChatColor.GREEN
							+ "Thank you for the suggestion!");
					this.saveConfig();
					this.reloadConfig();
					return true;
				} else {
					player.sendMessage(ChatColor.RED
							+ "You dont have permission!");
				}
			}
		}
		return false;
	}
}
