/*
 * Stand-in for Bukkit's Inventory: a titled row of slots holding copies of the stacks put in.
 */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private static final int MAX_STACK = 64;
	private final String title;
	private final ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	/** A copy of the stack in that slot, or null when it is empty. */
	public ItemStack getItem(int index) {
		return contents[index] == null ? null : contents[index].clone();
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/**
	 * Tops up stacks that are equal but for the amount, then fills the first empty slots. Returns
	 * what did not fit, by argument index.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				if (contents[slot] != null && contents[slot].isSimilar(items[i]) && contents[slot].getAmount() < MAX_STACK) {
					int moved = Math.min(amount, MAX_STACK - contents[slot].getAmount());
					contents[slot].setAmount(contents[slot].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				if (contents[slot] == null) {
					contents[slot] = items[i].clone();
					contents[slot].setAmount(Math.min(amount, MAX_STACK));
					amount -= contents[slot].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** True when a slot holds an equal stack, amount included. */
	public boolean contains(ItemStack item) {
		for (ItemStack stack : contents) {
			if (stack != null && stack.equals(item)) {
				return true;
			}
		}
		return false;
	}

	public void clear() {
		for (int slot = 0; slot < contents.length; slot++) {
			contents[slot] = null;
		}
	}
}
