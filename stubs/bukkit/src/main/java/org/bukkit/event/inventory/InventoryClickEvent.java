/*
 * Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the open inventory. Unless
 * cancelled, the clicked stack is picked up out of the slot.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final Player whoClicked;
	private final Inventory inventory;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	/** The open (top) inventory. */
	public Inventory getInventory() {
		return inventory;
	}

	/** The stack in the slot, an AIR stack for an empty slot, null outside the inventory. */
	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
