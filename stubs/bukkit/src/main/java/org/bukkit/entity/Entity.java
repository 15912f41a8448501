/*
 * Stand-in for Bukkit's Entity: a typed thing at a location in a world, with a velocity.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	/** A new copy each call. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/** Nothing rides an entity here, so there is never a passenger to eject. */
	public boolean eject() {
		return false;
	}

	/** The other entities and online players within x, y and z of this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> all = getWorld().getEntities();
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			all.add(player);
		}
		List<Entity> near = new ArrayList<Entity>();
		for (Entity other : all) {
			Location there = other.location;
			if (other != this && there.getWorld() == getWorld() && Math.abs(there.getX() - location.getX()) <= x
					&& Math.abs(there.getY() - location.getY()) <= y && Math.abs(there.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	@Override
	public String toString() {
		return type + " " + location;
	}
}
