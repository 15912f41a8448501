/*
 * Stand-in for Bukkit's EntityType: the kinds of entity the plugins spawn, with their ids.
 */
package org.bukkit.entity;

public enum EntityType {
	SNOWBALL(11), FIREBALL(12), PRIMED_TNT(20), FIREWORK(22), CREEPER(50), SKELETON(51), SPIDER(52),
	GIANT(53), ZOMBIE(54), SLIME(55), GHAST(56), PIG_ZOMBIE(57), ENDERMAN(58), CAVE_SPIDER(59),
	SILVERFISH(60), BLAZE(61), MAGMA_CUBE(62), ENDER_DRAGON(63), WITHER(64), BAT(65), WITCH(66),
	PIG(90), SHEEP(91), COW(92), CHICKEN(93), SQUID(94), WOLF(95), MUSHROOM_COW(96), SNOWMAN(97),
	OCELOT(98), IRON_GOLEM(99), HORSE(100), VILLAGER(120), ENDER_CRYSTAL(200), LIGHTNING(-1),
	PLAYER(-1);

	private final short id;

	EntityType(int id) {
		this.id = (short) id;
	}

	public short getTypeId() {
		return id;
	}

	/** The type with that id, or null; -1 names no single type. */
	public static EntityType fromId(int id) {
		for (EntityType type : values()) {
			if (type.id == id && id != -1) {
				return type;
			}
		}
		return null;
	}
}
