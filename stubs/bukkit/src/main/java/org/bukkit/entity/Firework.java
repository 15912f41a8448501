/*
 * Stand-in for Bukkit's Firework entity, which carries a FireworkMeta.
 */
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	public Firework() {
		super(EntityType.FIREWORK);
	}

	/** A copy; changes count once they are set back. */
	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return super.toString() + " " + meta.getEffects() + " power " + meta.getPower();
	}
}
