/*
 * Stand-in for Bukkit's Fireball projectile.
 */
package org.bukkit.entity;

public class Fireball extends Entity {
	public Fireball() {
		super(EntityType.FIREBALL);
	}
}
