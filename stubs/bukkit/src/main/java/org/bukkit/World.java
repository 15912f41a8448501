/*
 * Stand-in for Bukkit's World: blocks (air unless set), entities and the time of day, all in
 * memory. Time does not pass by itself.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private long time;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(key(x, y, z));
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type) {
		if (type == Material.AIR) {
			blocks.remove(key(x, y, z));
		} else {
			blocks.put(key(x, y, z), type);
		}
	}

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public long getTime() {
		return time;
	}

	/** Sets the time of day, 0 to 23999. */
	public void setTime(long time) {
		this.time = ((time % 24000) + 24000) % 24000;
	}

	/** Grows a plain trunk of five logs above the location. */
	public boolean generateTree(Location location, TreeType type) {
		for (int i = 1; i <= 5; i++) {
			getBlockAt(location.getBlockX(), location.getBlockY() + i, location.getBlockZ()).setType(Material.LOG);
		}
		return true;
	}

	public Entity strikeLightning(Location location) {
		return spawnEntity(location, EntityType.LIGHTNING);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return add(new Entity(type), location);
	}

	/** Spawns an entity of an entity class that has a no-argument constructor. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			return add(type.getConstructor().newInstance(), location);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
		}
	}

	private <T extends Entity> T add(T entity, Location location) {
		entity.teleport(new Location(this, location.getX(), location.getY(), location.getZ()));
		entities.add(entity);
		return entity;
	}

	/** The entities of this world that are not players. */
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}
}
