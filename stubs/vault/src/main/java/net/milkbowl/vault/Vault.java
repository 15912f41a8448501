/*
 * Stand-in for the Vault plugin and the economy it serves: balances kept in memory, changed with
 * "money give PLAYER AMOUNT".
 */
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	/** money give PLAYER AMOUNT: adds to that player's balance and answers with the new one. */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 3 || !args[0].equalsIgnoreCase("give") || !args[2].matches("-?\\d+(\\.\\d+)?")) {
			return false;
		}
		double balance = balances.merge(args[1].toLowerCase(), Double.valueOf(args[2]), Double::sum);
		sender.sendMessage(args[1] + " now has " + balance);
		return true;
	}
}
