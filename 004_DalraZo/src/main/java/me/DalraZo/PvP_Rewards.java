/*
 * Rewards a player who kills another player, as set in the plugin config. onEnable first requires
 * Vault. It then registers the class as its own listener, seeds defaults when no Money key exists,
 * and copies the Items ID list into a field. On each player death, a killer with the permission or
 * op status gets money through a console command and items added to their inventory.
 */
package me.DalraZo;

import java.util.ArrayList;

import net.milkbowl.vault.Vault;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PvP_Rewards extends JavaPlugin implements Listener {
	/**
	 * Filled once in onEnable; onDeath iterates this copy rather than rereading Items from the
	 * config.
	 */
	private ArrayList<Integer> items = new ArrayList<>();
	private Permission permission = new Permission("pvpreward.receive");
	
	private Vault getVault() {
		Plugin vaultPlugin = getServer().getPluginManager().getPlugin("Vault");
		
		if (vaultPlugin != null) {
			return (Vault) vaultPlugin;
		}
		
		return null;
	}
	
	public void onEnable() {
		if (getVault() == null) {
			getServer().getLogger().info("Vault is not installed or is not enabled!");
			getServer().getLogger().info("The plugin will be disabled!");
			// Disabling here skips listener registration, so no rewards are ever handed out.
			getServer().getPluginManager().disablePlugin(this);
		} else {
			getServer().getPluginManager().registerEvents(this, this);
			
			// Write the default settings only when no config exists yet
			if (this.getConfig().get("Money") == null) {
				this.getConfig().addDefault("CanGiveMoney", false);
				this.getConfig().addDefault("Money", 0);
				this.getConfig().addDefault("CanGiveItems", true);
				this.getConfig().addDefault("Items", items);
				// With copyDefaults true, the following saveConfig writes these defaults into the
				// config file.
				this.getConfig().options().copyDefaults(true);
			} else {
				this.getConfig().options().copyDefaults(false);
			}
			
			if (this.getConfig().get("Items") != null) {
				items = (ArrayList) this.getConfig().getIntegerList("Items");
			}
			
			this.saveConfig();
			this.reloadConfig();
		}
	}
	
	public void onDisable() {
		getServer().getLogger().info("PvP Rewards is disabled!");
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player dead = event.getEntity();
		Player killer = dead.getKiller();
		
		// getKiller returns null for deaths not caused by a player, and instanceof on null is
		// false, so those deaths are ignored.
		if (killer instanceof Player) {
			if (killer.hasPermission(permission) || killer.isOp()) {
				boolean giveMoney = this.getConfig().getBoolean("CanGiveMoney");
				
				if (giveMoney) {
					int money = this.getConfig().getInt("Money");
					// Sent as the console, so the killer's own command permissions don't matter;
					// with Money 50 this runs "money give <name> 50".
					getServer().dispatchCommand(getServer().getConsoleSender(), "money give " + killer.getName() + " " + money);
				}
				
				boolean giveItems = this.getConfig().getBoolean("CanGiveItems");
				
				if (giveItems) {
					for (Integer itemId : items) {
						killer.getInventory().addItem(new ItemStack(itemId));
					}
				}
			}
		}
	}
}
