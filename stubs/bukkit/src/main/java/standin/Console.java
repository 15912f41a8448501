/*
 * The console of the stand-in Bukkit server: loads and enables the plugin jars named on the
 * command line, then carries out one action a line from its input until "stop" or the end of the
 * input, then disables the plugins. The lines are listed in the README.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;

public class Console {
	private static final int REACH = 5;
	private final Server server;
	private final World world;

	private Console(Server server) {
		this.server = server;
		this.world = server.getWorld("world");
	}

	public static void main(String[] args) throws IOException {
		run(System.in, System.out, args);
	}

	/** Runs a whole session: load and enable, the input's lines, then disable. */
	public static void run(InputStream in, PrintStream out, String... plugins) throws IOException {
		Server server = new Server(out);
		Bukkit.setServer(server);
		server.loadPlugins(plugins);
		Console console = new Console(server);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				try {
					console.handle(line);
				} catch (RuntimeException e) {
					server.print("cannot do \"" + line + "\": " + e.getMessage());
				}
			}
		}
		server.shutdown();
		out.flush();
	}

	private void handle(String line) {
		String[] w = line.split("\\s+");
		switch (w[0]) {
		case "join":
			server.join(w[1]);
			break;
		case "quit":
			server.quit(player(w[1]));
			break;
		case "op":
			server.setOp(w[1]);
			server.print(w[1] + " is op");
			break;
		case "perm":
			server.grant(w[1], w[2]);
			server.print(w[1] + " has " + w[2]);
			break;
		case "setblock":
			block(w, 1).setType(Material.valueOf(w[4]));
			break;
		case "fill":
			fill(w);
			break;
		case "block":
			server.print("block " + w[1] + " " + w[2] + " " + w[3] + " " + block(w, 1).getType());
			break;
		case "craft":
			craft(w);
			break;
		case "tick":
			server.getScheduler().tick(Long.parseLong(w[1]));
			break;
		case "status":
			status(player(w[1]));
			break;
		case "entities":
			for (Entity entity : world.getEntities()) {
				server.print(entity.toString());
			}
			server.print(world.getEntities().size() + " entities");
			break;
		case "time":
			server.print("time " + world.getTime());
			break;
		case "plugins":
			plugins();
			break;
		default:
			if (w[0].startsWith("/")) {
				server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			} else {
				act(player(w[0]), w, line.substring(w[0].length()).trim());
			}
		}
	}

	/** A player's action; rest is the line after the name. */
	private void act(Player player, String[] w, String rest) {
		if (rest.startsWith("/")) {
			server.dispatchCommand(player, rest.substring(1));
			return;
		}
		switch (w[1]) {
		case "say":
			PlayerChatEvent chat = new PlayerChatEvent(player, rest.substring(3).trim());
			server.getPluginManager().callEvent(chat);
			if (!chat.isCancelled()) {
				server.broadcastMessage("<" + player.getName() + "> " + chat.getMessage());
			}
			break;
		case "click":
			click(player, Integer.parseInt(w[2]));
			break;
		case "hold":
			player.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			break;
		case "look":
			Location at = player.getLocation();
			player.teleport(new Location(world, at.getX(), at.getY(), at.getZ(), Float.parseFloat(w[2]), Float.parseFloat(w[3])));
			break;
		case "tp":
		case "move":
			Location view = player.getLocation();
			player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), view.getYaw(), view.getPitch()));
			if (w[1].equals("move")) {
				server.getPluginManager().callEvent(new PlayerMoveEvent(player));
			}
			break;
		case "left":
		case "right":
			interact(player, w[1].equals("right"));
			break;
		case "hit":
			Player hit = player(w[2]);
			EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(player, hit);
			server.getPluginManager().callEvent(damage);
			if (!damage.isCancelled()) {
				// Damage is a fixed 1 whatever is in hand, where a real server scales it by weapon
				// and armour.
				hit.damage(1);
			}
			break;
		case "kill":
			Player dead = player(w[2]);
			dead.setKiller(player);
			server.print(dead.getName() + " was slain by " + player.getName());
			server.getPluginManager().callEvent(new PlayerDeathEvent(dead));
			// Health goes straight back to 20, and the inventory and position are kept, where a
			// real server drops the items and respawns the player.
			dead.setHealth(20);
			break;
		default:
			throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}

	/** A click on a slot of the open inventory; unless cancelled the stack is picked up. */
	private void click(Player player, int slot) {
		Inventory top = player.getOpenInventory();
		if (top == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		ItemStack current = null;
		if (slot != -999) {
			current = top.getItem(slot) == null ? new ItemStack(Material.AIR) : top.getItem(slot);
		}
		InventoryClickEvent event = new InventoryClickEvent(player, top, current);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled() && current != null && current.getType() != Material.AIR) {
			// The picked-up stack goes nowhere: it leaves the slot and is only printed, where a
			// real server puts it on the cursor.
			top.setItem(slot, null);
			server.print(player.getName() + " picks up " + current);
		}
	}

	/**
	 * A left or right click at the target block within reach, else at the air. A right click at
	 * a block with a block in hand then places that block on top, unless cancelled.
	 */
	private void interact(Player player, boolean right) {
		ItemStack hand = player.getItemInHand();
		Block target = player.getTargetBlock(null, REACH);
		boolean atBlock = target.getType() != Material.AIR;
		Action action = right ? (atBlock ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR) : (atBlock ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR);
		PlayerInteractEvent event = new PlayerInteractEvent(player, action, hand.getType() == Material.AIR ? null : hand);
		server.getPluginManager().callEvent(event);
		// The block always goes on top of the target, whatever face was clicked, and the stack in
		// hand keeps its amount; a real server places it against the clicked face and, in survival
		// mode, uses up one item.
		Block above = target.getLocation().add(0, 1, 0).getBlock();
		if (action == Action.RIGHT_CLICK_BLOCK && !event.isCancelled() && hand.getType() != Material.AIR && hand.getType().isBlock()
				&& above.getType() == Material.AIR) {
			BlockPlaceEvent place = new BlockPlaceEvent(hand);
			server.getPluginManager().callEvent(place);
			if (!place.isCancelled()) {
				above.setType(hand.getType());
			}
		}
	}

	private void fill(String[] w) {
		int[] c = new int[6];
		for (int i = 0; i < 6; i++) {
			c[i] = Integer.parseInt(w[i + 1]);
		}
		Material type = Material.valueOf(w[7]);
		for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
			for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
				for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
					world.getBlockAt(x, y, z).setType(type);
				}
			}
		}
	}

	private void craft(String[] w) {
		Material[] grid = new Material[9];
		for (int i = 0; i < 9; i++) {
			grid[i] = Material.valueOf(w[i + 1]);
		}
		ItemStack result = server.craft(grid);
		server.print(result == null ? "no recipe" : result.toString());
	}

	private void status(Player player) {
		Location at = player.getLocation();
		server.print(player.getName() + ": " + at + " yaw " + at.getYaw() + " pitch " + at.getPitch() + ", velocity " + player.getVelocity());
		server.print("  " + player.getGameMode() + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", flying " + player.isFlying());
		for (PotionEffect effect : player.getActivePotionEffects()) {
			server.print("  effect " + effect);
		}
		Inventory open = player.getOpenInventory();
		server.print("  open: " + (open == null ? "nothing" : "\"" + open.getTitle() + "\""));
		server.print("  hand: slot " + player.getInventory().getHeldItemSlot() + " " + player.getItemInHand());
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			if (player.getInventory().getItem(slot) != null) {
				server.print("  slot " + slot + " " + player.getInventory().getItem(slot));
			}
		}
	}

	private void plugins() {
		StringBuilder names = new StringBuilder();
		int count = 0;
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			if (plugin.isEnabled()) {
				names.append(count++ == 0 ? "" : ", ").append(plugin.getName());
			}
		}
		server.print("Plugins (" + count + "): " + names);
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}
}
