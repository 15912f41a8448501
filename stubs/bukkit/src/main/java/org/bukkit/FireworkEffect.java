/*
 * Stand-in for Bukkit's FireworkEffect and its builder.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final boolean flicker;
	private final boolean trail;
	private final Type type;
	private final List<Color> colors;
	private final List<Color> fadeColors;

	private FireworkEffect(Builder builder) {
		this.flicker = builder.flicker;
		this.trail = builder.trail;
		this.type = builder.type;
		this.colors = new ArrayList<Color>(builder.colors);
		this.fadeColors = new ArrayList<Color>(builder.fadeColors);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FireworkEffect && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return type + " " + colors + (flicker ? " flicker" : "") + (trail ? " trail" : "") + " fade " + fadeColors;
	}

	public static final class Builder {
		private boolean flicker;
		private boolean trail;
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fadeColors.add(color);
			return this;
		}

		/**
		 * Building with no withColor call works here, unlike Bukkit, whose FireworkEffect throws
		 * when it has no colour.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
