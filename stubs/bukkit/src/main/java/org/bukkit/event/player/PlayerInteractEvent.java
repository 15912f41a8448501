/*
 * Stand-in for Bukkit's PlayerInteractEvent: a left or right click at a block or at the air.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final ItemStack item;

	public PlayerInteractEvent(Player player, Action action, ItemStack item) {
		super(player);
		this.action = action;
		this.item = item;
	}

	public Action getAction() {
		return action;
	}

	/** The stack in hand, or null for an empty hand. */
	public ItemStack getItem() {
		return item;
	}
}
