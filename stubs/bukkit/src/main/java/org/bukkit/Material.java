/*
 * Stand-in for Bukkit's Material: the blocks and items of the plugins, with their numeric ids.
 */
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), SAPLING(6), WATER(8), STATIONARY_WATER(9), LAVA(10), LOG(17),
	GLASS(20), WOOL(35), IRON_BLOCK(42), TNT(46), FIRE(51), MOB_SPAWNER(52), CHEST(54), ICE(79),
	SNOW_BLOCK(80), NETHERRACK(87), DRAGON_EGG(122), ENDER_CHEST(130), COMMAND(137), BEACON(138),
	DIAMOND_SWORD(276), DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279), STICK(280),
	GOLD_AXE(286), FEATHER(288), DIAMOND_HOE(293), LEATHER_BOOTS(301), DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), PAINTING(321),
	GOLDEN_APPLE(322), MILK_BUCKET(335), BOOK(340), WATCH(347), COOKED_CHICKEN(366), BLAZE_ROD(369),
	POTION(373), BREWING_STAND_ITEM(379), MONSTER_EGG(383), FIREBALL(385), EMERALD(388),
	SKULL_ITEM(397), NETHER_STAR(399), FIREWORK(401);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** Ids below 256 are blocks that can be placed. */
	public boolean isBlock() {
		return id < 256;
	}

	/** The material with that id, or null. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
