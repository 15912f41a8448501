/*
 * Stand-in for Bukkit's Snowball projectile.
 */
package org.bukkit.entity;

public class Snowball extends Entity {
	public Snowball() {
		super(EntityType.SNOWBALL);
	}
}
