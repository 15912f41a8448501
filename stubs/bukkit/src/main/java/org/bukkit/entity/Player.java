/*
 * Stand-in for Bukkit's Player: an online player of the stand-in server, with health, food,
 * game mode, flight, potion effects, an inventory and the inventory open on screen.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender, OfflinePlayer {
	private static final double EYE_HEIGHT = 1.62;
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private boolean flying;
	private Inventory openInventory;
	private Player killer;

	public Player(Server server, String name, Location location) {
		super(EntityType.PLAYER);
		this.server = server;
		this.name = name;
		teleport(location);
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	/** A node granted to this player, else the op flag. */
	@Override
	public boolean hasPermission(String node) {
		return server.isGranted(name, node) || isOp();
	}

	@Override
	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}

	public boolean isOp() {
		return server.isOp(name);
	}

	@Override
	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}

	/** Disconnects the player as a quit does, showing the message. */
	public void kickPlayer(String message) {
		server.kick(this, message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** Opens the inventory and prints its title and every stack in it. */
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		server.print(name + " opens \"" + inventory.getTitle() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.print("  " + slot + " " + inventory.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** The inventory on screen, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		this.gameMode = mode;
	}

	public void setAllowFlight(boolean flight) {
		this.allowFlight = flight;
		if (!flight) {
			flying = false;
		}
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		this.flying = value && allowFlight;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		this.foodLevel = value;
	}

	/** Keeps an active effect of the same type, as Bukkit does without force. */
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/** The player whose blow killed this one last, or null. */
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, EYE_HEIGHT, 0);
	}

	/** Walks from the eye along the view: the first block that is not air, else the one at max. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector direction = eye.getDirection();
		for (double distance = 0; distance < maxDistance; distance += 0.05) {
			Block block = at(eye, direction, distance).getBlock();
			if (block.getType() != Material.AIR) {
				return block;
			}
		}
		return at(eye, direction, maxDistance).getBlock();
	}

	private static Location at(Location eye, Vector direction, double distance) {
		return eye.clone().add(direction.getX() * distance, direction.getY() * distance, direction.getZ() * distance);
	}

	/** Launches a projectile from the eye along the view. */
	public <T extends Entity> T launchProjectile(Class<T> projectile) {
		T launched = getWorld().spawn(getEyeLocation(), projectile);
		launched.setVelocity(getEyeLocation().getDirection());
		return launched;
	}
}
