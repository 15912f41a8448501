/*
 * Stand-in for Bukkit's PlayerInventory: 36 slots, the armour and the selected hand slot.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	/** Never null: an AIR stack when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot >= getSize()) {
			throw new IllegalArgumentException("No slot " + slot);
		}
		heldSlot = slot;
	}

	public void setHelmet(ItemStack item) {
		setArmor(3, item);
	}

	public void setChestplate(ItemStack item) {
		setArmor(2, item);
	}

	public void setLeggings(ItemStack item) {
		setArmor(1, item);
	}

	public void setBoots(ItemStack item) {
		setArmor(0, item);
	}

	private void setArmor(int index, ItemStack item) {
		armor[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** Empties the slots and the armour. */
	@Override
	public void clear() {
		super.clear();
		for (int i = 0; i < armor.length; i++) {
			armor[i] = null;
		}
	}
}
