/*
 * Stand-in for Bukkit's Enchantment: the enchantments that the plugins put on items.
 */
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, FIRE_ASPECT, DIG_SPEED, DURABILITY, LOOT_BONUS_BLOCKS
}
