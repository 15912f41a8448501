/*
 * Stand-in for Bukkit's PotionEffectType: the effects that the plugins give.
 */
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, INVISIBILITY, NIGHT_VISION
}
