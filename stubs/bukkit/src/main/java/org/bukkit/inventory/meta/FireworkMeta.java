/*
 * Stand-in for Bukkit's FireworkMeta: the effects and the flight power of a firework.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

/**
 * setPower accepts any value here, while Bukkit rejects a negative power with
 * IllegalArgumentException.
 */
public class FireworkMeta extends ItemMeta {
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	public List<FireworkEffect> getEffects() {
		return new ArrayList<FireworkEffect>(effects);
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && effects.isEmpty() && power == 0;
	}

	@Override
	public FireworkMeta clone() {
		FireworkMeta copy = (FireworkMeta) super.clone();
		copy.effects = getEffects();
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && effects.equals(((FireworkMeta) o).effects) && power == ((FireworkMeta) o).power;
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + effects.hashCode() + power;
	}
}
