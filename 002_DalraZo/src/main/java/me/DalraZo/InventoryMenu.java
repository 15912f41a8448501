/*
 * Gives staff a chest-style menu system on a Bukkit server: the staffmenu or menustaff command
 * opens a nine-slot inventory whose items lead to submenus for game mode, world time, self tools,
 * potion effects, mob spawning, and kick, ban and unban. onEnable fills the menus once from
 * prebuilt item fields, and onInventoryClick identifies both the open menu and the clicked item by
 * equality with those fields, checking permissions before it acts. Repeating tasks rebuild the
 * three player-head menus every 20 ticks. Kick and ban take two steps: a head click records the
 * target, the next chat line handled by onChat is the reason, and a countdown task drops requests
 * that wait too long.
 */
package me.DalraZo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class InventoryMenu extends JavaPlugin implements Listener
{
	/**
	 * Pending bans, keyed by the staff member's name and holding the target's name. A ban-menu
	 * head click writes an entry. onChat consumes it, and the ban countdown task removes it if no
	 * reason arrives in time.
	 */
	private HashMap<String, String> banlist = new HashMap();
	/**
	 * Pending kicks, with the same layout and life cycle as banlist. It is independent of banlist,
	 * so one staff member can have a pending kick and a pending ban at once.
	 */
	private HashMap<String, String> kicklist = new HashMap();
	/**
	 * Passes left before a pending ban lapses, keyed by staff name. The countdown task creates the
	 * entry on its first pass for that name. Each path that ends a pending ban removes the entry
	 * too, so a later request starts again from 20.
	 */
	private HashMap<String, Integer> banlistCooldown = new HashMap();
	/**
	 * Passes left before a pending kick lapses. It works like banlistCooldown but is cleared by
	 * the kick paths of onChat and the kick countdown task.
	 */
	private HashMap<String, Integer> kicklistCooldown = new HashMap();
	/**
	 * Names of players whose flight was turned on through the tools menu. The fly button toggles
	 * on membership in this list, not on the player's actual flight state.
	 */
	private List<String> flylist = new ArrayList();
	/**
	 * Names of players who picked Speed in the effects menu and have not yet picked a level. The
	 * effects menu keeps a name in at most one of speedlist and jumplist.
	 */
	private List<String> speedlist = new ArrayList();
	/**
	 * Names of players who picked Jump and are waiting for a level, kept exclusive with speedlist
	 * by the effects-menu handler.
	 */
	private List<String> jumplist = new ArrayList();
	/**
	 * Plain air stack used to empty the four armor slots when the inventory-clear button is
	 * pressed. setMeta is not applied, because setMeta returns null for air.
	 */
	private ItemStack air = new ItemStack(Material.AIR);
	/**
	 * Each menu button is one field built through setMeta. The click handler recognises a button
	 * only by ItemStack equality against the field, so type, data, amount, name and lore must all
	 * match. Changing a field changes both the menu slot and the match together, because onEnable
	 * places these same fields.
	 */
	private ItemStack gamemode = setMeta(new ItemStack(Material.CHEST), ChatColor.GOLD + "Gamemode", Arrays.asList(new String[] { "Select gamemode" }));
	private ItemStack creative = setMeta(new ItemStack(Material.STONE), ChatColor.DARK_GREEN + "Creative", Arrays.asList(new String[] { "Set gamemode to creative" }));
	private ItemStack survival = setMeta(new ItemStack(Material.GRASS), ChatColor.GRAY + "Survival", Arrays.asList(new String[] { "Set gamemode to survival" }));
	private ItemStack adventure = setMeta(new ItemStack(Material.GLASS), ChatColor.AQUA + "Adventure", Arrays.asList(new String[] { "Set gamemode to adventure" }));
	private ItemStack time = setMeta(new ItemStack(Material.WATCH), ChatColor.GOLD + "Time in the world", Arrays.asList(new String[] { "Select time" }));
	/**
	 * The time buttons share one material and are told apart by their data byte and display name.
	 * Each compare against its own field in the time-menu handler, so two buttons built
	 * identically would be indistinguishable.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack am6 = setMeta(new ItemStack(Material.WOOL), ChatColor.YELLOW + "6:00 AM", Arrays.asList(new String[] { "Set time to 6:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack am9 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 9), ChatColor.YELLOW + "9:00 AM", Arrays.asList(new String[] { "Set time to 9:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack pm12 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 1), ChatColor.YELLOW + "12:00 PM", Arrays.asList(new String[] { "Set time to 12:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack pm3 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 11), ChatColor.YELLOW + "3:00 PM", Arrays.asList(new String[] { "Set time to 15:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack pm6 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 14), ChatColor.YELLOW + "6:00 PM", Arrays.asList(new String[] { "Set time to 18:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack pm9 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 8), ChatColor.YELLOW + "9:00 PM", Arrays.asList(new String[] { "Set time to 21:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack am12 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 0), ChatColor.YELLOW + "12:00 AM", Arrays.asList(new String[] { "Set time to 24:00 O'Clock" }));
	@SuppressWarnings("deprecation")
	private ItemStack am3 = setMeta(new ItemStack(Material.WOOL, 0, (byte) 7), ChatColor.YELLOW + "3:00 AM", Arrays.asList(new String[] { "Set time to 3:00 O'Clock" }));
	/**
	 * Opens the tools submenu. All top-level buttons use a gold name and a distinct material so no
	 * two of them compare equal.
	 */
	private ItemStack tools = setMeta(new ItemStack(Material.COMMAND), ChatColor.GOLD + "Tools", Arrays.asList(new String[] { "Tools to help you" }));
	private ItemStack fly = setMeta(new ItemStack(Material.FEATHER), ChatColor.YELLOW + "Fly", Arrays.asList(new String[] { "Set fly mode on/off" }));
	private ItemStack invclear = setMeta(new ItemStack(Material.FIRE), ChatColor.RED + "Inventory Clear", Arrays.asList(new String[] { "Clear your inventory" }));
	private ItemStack heal = setMeta(new ItemStack(Material.GOLDEN_APPLE), ChatColor.AQUA + "HEAL!", Arrays.asList(new String[] { "Heal yourself!" }));
	private ItemStack feed = setMeta(new ItemStack(Material.COOKED_CHICKEN), ChatColor.DARK_AQUA + "FEED!", Arrays.asList(new String[] { "Feed yourself!" }));
	private ItemStack effects = setMeta(new ItemStack(Material.BREWING_STAND_ITEM), ChatColor.DARK_PURPLE + "Effects", Arrays.asList(new String[] { "Effects basics" }));
	/**
	 * Potion buttons take their data value from the constructor's short argument. Only equality
	 * with this field matters to the handler, and the potion itself is not what gets applied.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack speedP = setMeta(new ItemStack(Material.POTION, 1, (short) 8194), ChatColor.AQUA + "Speed", Arrays.asList(new String[] { "Speed effect and levels" }));
	@SuppressWarnings("deprecation")
	private ItemStack jumpP = setMeta(new ItemStack(Material.POTION, 1, (short) 8203), ChatColor.GREEN + "Jump", Arrays.asList(new String[] { "Jump effect and levels" }));
	@SuppressWarnings("deprecation")
	private ItemStack nightP = setMeta(new ItemStack(Material.POTION, 1, (short) 8230), ChatColor.DARK_AQUA + "Night Vision", Arrays.asList(new String[] { "Night Vision effect" }));
	@SuppressWarnings("deprecation")
	private ItemStack invsiP = setMeta(new ItemStack(Material.POTION, 1, (short) 8238), ChatColor.ITALIC + "Invisibility", Arrays.asList(new String[] { "Invisible effect" }));
	private ItemStack effectclear = setMeta(new ItemStack(Material.MILK_BUCKET), ChatColor.LIGHT_PURPLE + "Effects Clear", Arrays.asList(new String[] { "Clear all your effects" }));
	private ItemStack spawn = setMeta(new ItemStack(Material.MOB_SPAWNER), ChatColor.GREEN + "Spawn mobs", Arrays.asList(new String[] { "Spawn mobs in your location" }));
	/**
	 * Spawn buttons are eggs whose data value is set here. The mob that actually appears comes
	 * from the EntityType named in the matching branch of onInventoryClick, not from this value.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack spawncreeper = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 50), ChatColor.DARK_GRAY + "Spawn Creeper",
			Arrays.asList(new String[] { "Spawn a Creeper" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnskeleton = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 51), ChatColor.DARK_GRAY + "Spawn Skeleton",
			Arrays.asList(new String[] { "Spawn a Skeleton" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnspider = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 52), ChatColor.DARK_GRAY + "Spawn Spider",
			Arrays.asList(new String[] { "Spawn a Spider" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnzombie = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 54), ChatColor.DARK_GRAY + "Spawn Zombie", Arrays.asList(new String[] { "Spawn a Zombie" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnslime = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 55), ChatColor.DARK_GRAY + "Spawn Slime", Arrays.asList(new String[] { "Spawn a Slime" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnghast = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 56), ChatColor.DARK_GRAY + "Spawn Ghast", Arrays.asList(new String[] { "Spawn a Ghast" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnzombiepig = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 57), ChatColor.DARK_GRAY + "Spawn Zombie Pigman",
			Arrays.asList(new String[] { "Spawn a Zombie Pigman" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnenderman = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 58), ChatColor.DARK_GRAY + "Spawn Enderman",
			Arrays.asList(new String[] { "Spawn a Enderman" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawncavespider = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 59), ChatColor.DARK_GRAY + "Spawn Cave Spider",
			Arrays.asList(new String[] { "Spawn a Cave Spider" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnsilverfish = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 60), ChatColor.DARK_GRAY + "Spawn Silverfish",
			Arrays.asList(new String[] { "Spawn a Silverfish" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnblaze = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 61), ChatColor.DARK_GRAY + "Spawn Blaze", Arrays.asList(new String[] { "Spawn a Blaze" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnmagmacube = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 62), ChatColor.DARK_GRAY + "Spawn Magma Cube",
			Arrays.asList(new String[] { "Spawn a Magma Cube" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnbat = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 65), ChatColor.DARK_GRAY + "Spawn Bat", Arrays.asList(new String[] { "Spawn a Bat" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnwitch = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 66), ChatColor.DARK_GRAY + "Spawn Witch", Arrays.asList(new String[] { "Spawn a Witch" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnpig = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 90), ChatColor.DARK_GRAY + "Spawn Pig", Arrays.asList(new String[] { "Spawn a Pig" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnsheep = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 91), ChatColor.DARK_GRAY + "Spawn Sheep", Arrays.asList(new String[] { "Spawn a Sheep" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawncow = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 92), ChatColor.DARK_GRAY + "Spawn Cow", Arrays.asList(new String[] { "Spawn a Cow" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnchicken = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 93), ChatColor.DARK_GRAY + "Spawn Chicken", Arrays.asList(new String[] { "Spawn a Chicken" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnsquid = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 94), ChatColor.DARK_GRAY + "Spawn Squid", Arrays.asList(new String[] { "Spawn a Squid" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnwolf = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 95), ChatColor.DARK_GRAY + "Spawn Wolf", Arrays.asList(new String[] { "Spawn a Wolf" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnmushroom = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 96), ChatColor.DARK_GRAY + "Spawn Mushroom",
			Arrays.asList(new String[] { "Spawn a Mushroom Cow" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnocelot = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 98), ChatColor.DARK_GRAY + "Spawn Ocelot", Arrays.asList(new String[] { "Spawn a Ocelot" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnhorse = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 100), ChatColor.DARK_GRAY + "Spawn Horse", Arrays.asList(new String[] { "Spawn a Horse" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnvillager = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 120), ChatColor.DARK_GRAY + "Spawn Villager",
			Arrays.asList(new String[] { "Spawn a Villager" }));
	/**
	 * Opens the extra mobs submenu from slot 25 of the spawn menu. It has its own permission
	 * check, separate from the spawn menu's.
	 */
	private ItemStack extramobsitem = setMeta(new ItemStack(Material.ENDER_CHEST), ChatColor.YELLOW + "Extra Mobs", Arrays.asList(new String[] { "Extra mobs to spawn" }));
	/**
	 * The extra-mob buttons use dark red names. Their materials differ from one another, and for
	 * the giant the egg data differs from the regular spawn eggs, so each compares unequal to the
	 * rest.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack spawngiant = setMeta(new ItemStack(Material.MONSTER_EGG, 1, (short) 0), ChatColor.DARK_RED + "Spawn Giant", Arrays.asList(new String[] { "Spawn a GIANT Zombie" }));
	@SuppressWarnings("deprecation")
	private ItemStack spawnwither = setMeta(new ItemStack(Material.SKULL_ITEM, 1, (short) 1), ChatColor.DARK_RED + "Spawn Wither", Arrays.asList(new String[] { "Spawn a Wither" }));
	private ItemStack spawnenderdragon = setMeta(new ItemStack(Material.DRAGON_EGG), ChatColor.DARK_RED + "Spawn EnderDragon",
			Arrays.asList(new String[] { "Spawn a Ender DRAGON" }));
	private ItemStack spawncrystal = setMeta(new ItemStack(Material.BEACON), ChatColor.DARK_RED + "Spawn Crystal", Arrays.asList(new String[] { "Spawn a Ender Crystal" }));
	private ItemStack spawnirongolem = setMeta(new ItemStack(Material.IRON_BLOCK), ChatColor.DARK_RED + "Spawn Iron Golem", Arrays.asList(new String[] { "Spawn a Iron Golem" }));
	private ItemStack spawnsnowgolem = setMeta(new ItemStack(Material.SNOW_BLOCK), ChatColor.DARK_RED + "Spawn Snow Golem", Arrays.asList(new String[] { "Spawn a Snow Golem" }));
	/**
	 * Opens the kick, ban and unban submenu.
	 */
	private ItemStack admintools = setMeta(new ItemStack(Material.PAINTING), ChatColor.GOLD + "Admin tools", Arrays.asList(new String[] { "Kick, Ban and Unban players" }));
	private ItemStack kick = setMeta(new ItemStack(Material.LEATHER_BOOTS), ChatColor.GOLD + "Kick players", Arrays.asList(new String[] { "Kick players online in the server" }));
	private ItemStack ban = setMeta(new ItemStack(Material.LAVA), ChatColor.GOLD + "Ban players", Arrays.asList(new String[] { "Ban players online in the server" }));
	private ItemStack unban = setMeta(new ItemStack(Material.WATER), ChatColor.GOLD + "Unban players", Arrays.asList(new String[] { "Unban players in banlist in the server" }));
	/**
	 * Level buttons differ in stack amount, which runs from 1 to 10, as well as in name. In the
	 * level menu the amount also matches the level: the button with amount n applies amplifier n
	 * minus 1.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack L1 = setMeta(new ItemStack(Material.POTION, 1), ChatColor.GREEN + "Level 1", Arrays.asList(new String[] { "Effect level 1" }));
	@SuppressWarnings("deprecation")
	private ItemStack L2 = setMeta(new ItemStack(Material.POTION, 2), ChatColor.GREEN + "Level 2", Arrays.asList(new String[] { "Effect level 2" }));
	@SuppressWarnings("deprecation")
	private ItemStack L3 = setMeta(new ItemStack(Material.POTION, 3), ChatColor.GREEN + "Level 3", Arrays.asList(new String[] { "Effect level 3" }));
	@SuppressWarnings("deprecation")
	private ItemStack L4 = setMeta(new ItemStack(Material.POTION, 4), ChatColor.GREEN + "Level 4", Arrays.asList(new String[] { "Effect level 4" }));
	@SuppressWarnings("deprecation")
	private ItemStack L5 = setMeta(new ItemStack(Material.POTION, 5), ChatColor.GREEN + "Level 5", Arrays.asList(new String[] { "Effect level 5" }));
	@SuppressWarnings("deprecation")
	private ItemStack L6 = setMeta(new ItemStack(Material.POTION, 6), ChatColor.GREEN + "Level 6", Arrays.asList(new String[] { "Effect level 6" }));
	@SuppressWarnings("deprecation")
	private ItemStack L7 = setMeta(new ItemStack(Material.POTION, 7), ChatColor.GREEN + "Level 7", Arrays.asList(new String[] { "Effect level 7" }));
	@SuppressWarnings("deprecation")
	private ItemStack L8 = setMeta(new ItemStack(Material.POTION, 8), ChatColor.GREEN + "Level 8", Arrays.asList(new String[] { "Effect level 8" }));
	@SuppressWarnings("deprecation")
	private ItemStack L9 = setMeta(new ItemStack(Material.POTION, 9), ChatColor.GREEN + "Level 9", Arrays.asList(new String[] { "Effect level 9" }));
	@SuppressWarnings("deprecation")
	private ItemStack L10 = setMeta(new ItemStack(Material.POTION, 10), ChatColor.GREEN + "Level 10", Arrays.asList(new String[] { "Effect level 10" }));
	/**
	 * One Back item is shared by every fixed submenu. Each menu's handler decides where Back
	 * leads: to the main menu, to the effects menu from the level menu, or to the spawn menu from
	 * extra mobs.
	 */
	private ItemStack back = setMeta(new ItemStack(Material.BOOK), ChatColor.GREEN + "Back", Arrays.asList(new String[] { "Back to menu" }));

	/**
	 * Sets a display name and lore on the given stack and returns that same stack, so each field
	 * above holds the decorated item. It returns null for a null or air stack, or when both name
	 * and lore are null. Every field call passes a non-air material and a name.
	 */
	private ItemStack setMeta(ItemStack material, String name, List<String> lore)
	{
		// Air returns null here, before the getItemMeta call below.
		if ((material == null) || (material.getType() == Material.AIR))
			return null;
		// With nothing to set there is no work, and the result is null rather than the plain
		// stack.
		if ((name == null) && (lore == null))
			return null;
		ItemMeta im = material.getItemMeta();
		if (name != null)
			im.setDisplayName(name);
		if (lore != null)
			im.setLore(lore);
		// Changes made to the meta returned by getItemMeta only reach the stack once they are
		// written back with setItemMeta.
		material.setItemMeta(im);
		return material;
	}

	/**
	 * Runs once when the plugin loads. It registers this object as an event listener, starts four
	 * repeating sync tasks, then places the button fields into the fixed menus. The menus and
	 * button fields already exist by now, because field initialisers ran when the plugin object
	 * was constructed.
	 */
	public void onEnable()
	{
		getLogger().info("StaffMenu has been actived!");
		// The class is both the listener and the owning plugin, so onInventoryClick and onChat
		// receive events once this call has run.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		// All four tasks below use a delay of 0 and a period of 20 ticks. They run on the main
		// server thread, so they share the maps and menus with the event handlers without locking.
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

		// Adds a head for every online player to the kick and ban menus
		scheduler.scheduleSyncRepeatingTask(this, new Runnable()
		{
			// Rebuilds the kick and ban menus from the players online at that moment. A head
			// becomes stale for up to 20 ticks after a player joins or leaves.
			@SuppressWarnings("deprecation")
			public void run()
			{
				// Each pass starts from empty menus, so the heads of players who left or changed
				// their display name go.
				kickmenu.clear();
				banmenu.clear();
				for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers())
				{
					// Every player head here and in the click handlers is built the same way: same
					// material, amount 1 and data value, with only the display name differing.
					// Equality between a clicked head and a rebuilt one therefore depends on the
					// name alone.
					ItemStack playerItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					ItemMeta playerItemMeta = playerItem.getItemMeta();

					// The display name goes through the ampersand color-code translation. The kick
					// and ban click handlers translate it the same way, or their rebuilt heads
					// would not equal the one in the menu.
					playerItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', onlinePlayer.getDisplayName()));

					playerItem.setItemMeta(playerItemMeta);
					// contains compares the amount along with type and meta, so players who share
					// a display name get one head. When all 54 slots are taken, addItem
					// returns what did not fit, and that result is dropped.
					if (!kickmenu.contains(playerItem))
						kickmenu.addItem(new ItemStack[] { playerItem });

					if (!banmenu.contains(playerItem))
						banmenu.addItem(new ItemStack[] { playerItem });
				}
			}
		}, 0L, 20L);

		// Adds a head for every banned player to the unban menu
		scheduler.scheduleSyncRepeatingTask(this, new Runnable()
		{
			// Rebuilds the unban menu from the server's banned-player list every 20 ticks. A
			// player banned through onChat shows up here on the next pass.
			@SuppressWarnings("deprecation")
			public void run()
			{
				// Emptied first, so the heads of players who are no longer banned go.
				unbanmenu.clear();
				// Banned players may be offline, so the head is named with getName instead of a
				// display name. The unban click handler uses the same name.
				for (OfflinePlayer bannedPlayer : Bukkit.getServer().getBannedPlayers())
				{
					// Built exactly as in the unban click handler, so a clicked head equals the
					// one rebuilt there for the same banned player.
					ItemStack playerItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					ItemMeta playerItemMeta = playerItem.getItemMeta();
					playerItemMeta.setDisplayName(bannedPlayer.getName());
					playerItem.setItemMeta(playerItemMeta);
					if (!unbanmenu.contains(playerItem))
						unbanmenu.addItem(new ItemStack[] { playerItem });
				}
			}
		}, 0L, 20L);

		// Gives players 20 seconds to type a ban reason
		scheduler.scheduleSyncRepeatingTask(this, new Runnable()
		{
			// Counts down pending bans once per pass. Trace: on the first pass a name gets 20 and
			// is decremented to 19 in the same pass. Pass n leaves 20 minus n, pass 20 leaves 0,
			// and pass 21 sees 0 and expires the request. At 20 ticks per pass on a server running
			// 20 ticks a second, that is about 21 seconds.
			public void run()
			{
				// Only online players are visited. A pending ban of a staff member who has left is
				// neither counted down nor expired by this loop.
				for (Player player : getServer().getOnlinePlayers())
				{
					if (banlist.get(player.getName()) != null)
					{
						// The first pass for a request creates the counter lazily, so a new
						// request needs no setup in the click handler beyond the banlist entry.
						if (banlistCooldown.get(player.getName()) == null)
							banlistCooldown.put(player.getName(), 20);
						if (banlistCooldown.get(player.getName()) != null)
						{
							int cooldown = banlistCooldown.get(player.getName());
							// A positive counter is decremented and stored back. Zero means the
							// time is up.
							if (cooldown > 0)
							{
								cooldown--;
								banlistCooldown.put(player.getName(), cooldown);
							}
							else
							{
								// Expiry removes both the request and its counter. The next
								// ban-menu click therefore starts a fresh 20-pass window.
								player.sendMessage(ChatColor.RED + "You took too long to write the reason!");
								banlist.remove(player.getName());
								banlistCooldown.remove(player.getName());
							}
						}
					}
				}
			}
		}, 0L, 20L);

		// Gives players 20 seconds to type a kick reason
		scheduler.scheduleSyncRepeatingTask(this, new Runnable()
		{
			// Same countdown as the ban task but over kicklist and kicklistCooldown. It also
			// expires on the 21st pass, about 21 seconds after the first pass that saw the
			// request.
			public void run()
			{
				for (Player player : getServer().getOnlinePlayers())
				{
					if (kicklist.get(player.getName()) != null)
					{
						// The counter is created on the first pass that finds a pending kick for
						// this name.
						if (kicklistCooldown.get(player.getName()) == null)
							kicklistCooldown.put(player.getName(), 20);
						if (kicklistCooldown.get(player.getName()) != null)
						{
							int cooldown = kicklistCooldown.get(player.getName());
							// Counting down from 20 reaches 0 on the 20th pass, and the next pass
							// expires the request.
							if (cooldown > 0)
							{
								cooldown--;
								kicklistCooldown.put(player.getName(), cooldown);
							}
							else
							{
								// Lapsing clears both maps for the name, so a stale target cannot
								// be kicked by a later chat message.
								player.sendMessage(ChatColor.RED + "You took too long to write the reason!");
								kicklist.remove(player.getName());
								kicklistCooldown.remove(player.getName());
							}
						}
					}
				}
			}
		}, 0L, 20L);

		// Main menu layout: six buttons in slots 0 to 5 of the nine-slot Staff Menu. Slots 6 to 8
		// stay empty, and clicks there land in the handler's final cancel branch.
		this.menu.setItem(0, this.gamemode);
		this.menu.setItem(1, this.time);
		this.menu.setItem(2, this.tools);
		this.menu.setItem(3, this.effects);
		this.menu.setItem(4, this.spawn);
		this.menu.setItem(5, this.admintools);

		// Back sits in the last slot, 8, in each of the nine-slot submenus.
		this.gamemodemenu.setItem(0, this.survival);
		this.gamemodemenu.setItem(1, this.creative);
		this.gamemodemenu.setItem(2, this.adventure);
		this.gamemodemenu.setItem(8, this.back);

		// The eight time buttons fill slots 0 to 7 in the same order their handler branches test
		// them, with Back in slot 8.
		this.timemenu.setItem(0, this.am6);
		this.timemenu.setItem(1, this.am9);
		this.timemenu.setItem(2, this.pm12);
		this.timemenu.setItem(3, this.pm3);
		this.timemenu.setItem(4, this.pm6);
		this.timemenu.setItem(5, this.pm9);
		this.timemenu.setItem(6, this.am12);
		this.timemenu.setItem(7, this.am3);
		this.timemenu.setItem(8, this.back);

		// The four self tools take slots 0 to 3, and slots 4 to 7 stay empty.
		this.toolsmenu.setItem(0, this.fly);
		this.toolsmenu.setItem(1, this.invclear);
		this.toolsmenu.setItem(2, this.heal);
		this.toolsmenu.setItem(3, this.feed);
		this.toolsmenu.setItem(8, this.back);

		// Speed and Jump lead on to the level menu, while night vision, invisibility and the clear
		// button act at once. The clear button sits at slot 7, next to Back.
		this.effectsmenu.setItem(0, this.speedP);
		this.effectsmenu.setItem(1, this.jumpP);
		this.effectsmenu.setItem(2, this.nightP);
		this.effectsmenu.setItem(3, this.invsiP);
		this.effectsmenu.setItem(7, this.effectclear);
		this.effectsmenu.setItem(8, this.back);

		// 24 spawn eggs fill slots 0 to 23 of the 27-slot spawn menu. Slot 24 is left empty, slot
		// 25 holds the extra mobs button and slot 26 holds Back.
		this.spawnmenu.setItem(0, this.spawncreeper);
		this.spawnmenu.setItem(1, this.spawnskeleton);
		this.spawnmenu.setItem(2, this.spawnspider);
		this.spawnmenu.setItem(3, this.spawnzombie);
		this.spawnmenu.setItem(4, this.spawnslime);
		this.spawnmenu.setItem(5, this.spawnghast);
		this.spawnmenu.setItem(6, this.spawnzombiepig);
		this.spawnmenu.setItem(7, this.spawnenderman);
		this.spawnmenu.setItem(8, this.spawncavespider);
		this.spawnmenu.setItem(9, this.spawnsilverfish);
		this.spawnmenu.setItem(10, this.spawnblaze);
		this.spawnmenu.setItem(11, this.spawnmagmacube);
		this.spawnmenu.setItem(12, this.spawnbat);
		this.spawnmenu.setItem(13, this.spawnwitch);
		this.spawnmenu.setItem(14, this.spawnpig);
		this.spawnmenu.setItem(15, this.spawnsheep);
		this.spawnmenu.setItem(16, this.spawncow);
		this.spawnmenu.setItem(17, this.spawnchicken);
		this.spawnmenu.setItem(18, this.spawnsquid);
		this.spawnmenu.setItem(19, this.spawnwolf);
		this.spawnmenu.setItem(20, this.spawnmushroom);
		this.spawnmenu.setItem(21, this.spawnocelot);
		this.spawnmenu.setItem(22, this.spawnhorse);
		this.spawnmenu.setItem(23, this.spawnvillager);
		this.spawnmenu.setItem(25, this.extramobsitem);
		this.spawnmenu.setItem(26, this.back);

		// Six extra-mob buttons sit in slots 0 to 5, with Back in slot 8.
		this.extramobs.setItem(0, this.spawnirongolem);
		this.extramobs.setItem(1, this.spawnsnowgolem);
		this.extramobs.setItem(2, this.spawngiant);
		this.extramobs.setItem(3, this.spawnwither);
		this.extramobs.setItem(4, this.spawnenderdragon);
		this.extramobs.setItem(5, this.spawncrystal);
		this.extramobs.setItem(8, this.back);

		// Kick, ban and unban lead to the three 54-slot head menus, which have no Back item.
		this.admintoolsmenu.setItem(0, this.kick);
		this.admintoolsmenu.setItem(1, this.ban);
		this.admintoolsmenu.setItem(2, this.unban);
		this.admintoolsmenu.setItem(8, this.back);

		// The ten level buttons take slots 0 to 9 of the 18-slot level menu. Back is in the final
		// slot, 17.
		this.effectlevel.setItem(0, this.L1);
		this.effectlevel.setItem(1, this.L2);
		this.effectlevel.setItem(2, this.L3);
		this.effectlevel.setItem(3, this.L4);
		this.effectlevel.setItem(4, this.L5);
		this.effectlevel.setItem(5, this.L6);
		this.effectlevel.setItem(6, this.L7);
		this.effectlevel.setItem(7, this.L8);
		this.effectlevel.setItem(8, this.L9);
		this.effectlevel.setItem(9, this.L10);
		this.effectlevel.setItem(17, this.back);
	}

	/**
	 * Only logs. The repeating tasks are not cancelled here, and the pending maps and lists are
	 * dropped with the plugin object.
	 */
	public void onDisable()
	{
		getLogger().info("StaffMenu has been desactived!");
	}

	/**
	 * Menus are created with no holder. The click handler tells them apart only by comparing the
	 * event's inventory with these fields, so each menu must be this exact object, opened from
	 * this field. The titles are shown to players but are not used for matching.
	 */
	private Inventory menu = Bukkit.createInventory(null, 9, "Staff Menu");
	private Inventory gamemodemenu = Bukkit.createInventory(null, 9, "Gamemode menu");
	private Inventory timemenu = Bukkit.createInventory(null, 9, "Time in the world");
	private Inventory toolsmenu = Bukkit.createInventory(null, 9, "Tools menu");
	private Inventory effectsmenu = Bukkit.createInventory(null, 9, "Effects menu");
	/**
	 * 27 slots hold 24 eggs, the extra mobs button and Back. Chest inventory sizes must be
	 * multiples of 9.
	 */
	private Inventory spawnmenu = Bukkit.createInventory(null, 27, "Spawn mobs menu");
	private Inventory extramobs = Bukkit.createInventory(null, 9, "Extra mobs");
	/**
	 * Two rows: ten levels need more than nine slots, and Back goes in the last slot, 17.
	 */
	private Inventory effectlevel = Bukkit.createInventory(null, 18, "Effect level");
	private Inventory admintoolsmenu = Bukkit.createInventory(null, 9, "AdminTools menu");
	/**
	 * The head menus use the largest chest size, 54 slots, so 54 heads fit. More online or banned
	 * players than that do not appear, because addItem's leftovers are discarded by the refresh
	 * tasks.
	 */
	private Inventory banmenu = Bukkit.createInventory(null, 54, "Ban menu");
	private Inventory kickmenu = Bukkit.createInventory(null, 54, "Kick menu");
	private Inventory unbanmenu = Bukkit.createInventory(null, 54, "Unban menu");

	/**
	 * Handles only the staffmenu and menustaff labels. For those it returns true after either
	 * opening the menu, refusing permission or refusing a non-player sender. Any other label
	 * returns false, which Bukkit answers with the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// jogador is null for console senders. It is only used inside the branch that has already
		// checked that the sender is a Player.
		Player jogador = sender instanceof Player ? (Player) sender : null;
		if ((label.equalsIgnoreCase("staffmenu")) || (label.equalsIgnoreCase("menustaff")))
		{
			if ((sender instanceof Player))
			{
				// Opening the main menu needs either the menu node or the all node, both read from
				// fields of a new Permisssions. Each submenu button checks its own node again on
				// click.
				if ((sender.hasPermission(new Permisssions().menu)) || (sender.hasPermission(new Permisssions().all)))
					jogador.openInventory(this.menu);
				else
					jogador.sendMessage(ChatColor.RED + "You don't have permission to acces Staff Menu");
			}
			else
			{
				sender.sendMessage("This command only be run by a player");
			}
			return true;
		}
		return false;
	}

	/**
	 * Handles every click while one of the plugin's menus is open. The event's inventory is
	 * compared with each menu field in turn, and inside the matching block the clicked stack is
	 * compared with that menu's button fields. Buttons run their action, usually after closing the
	 * inventory, and cancel the event so no item moves. The menu blocks are separate ifs, but an
	 * inventory equals at most one menu field.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{
		// Inventory clicks come from players, so the clicker is cast to Player for permission
		// checks, messages and world actions.
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		// getInventory returns the top inventory of the open view. A click in the player's own
		// lower inventory while a menu is open therefore still enters that menu's block, and with
		// no button matched it is cancelled by the final else.
		Inventory inventory = event.getInventory();

		// A click with no current item ends the handler before any branch, and no menu block
		// cancels it.
		if (clicked == null)
		{
			return;
		}
		// Duration in ticks for the effects given below: 999999 ticks at 20 ticks a second is
		// 49,999.95 seconds, about 13.9 hours. The amplifier passed alongside is zero-based, so 0
		// is level I.
		int inf = 999999;
		// Main menu: each button opens its submenu only when the player has that submenu's node or
		// the all node. Otherwise the menu closes and a refusal is sent.
		if (inventory.equals(this.menu))
		{
			if (clicked.equals(this.gamemode))
			{
				if ((player.hasPermission(new Permisssions().gamemodemenu)) || (player.hasPermission(new Permisssions().all)))
				{
					// The current view is closed before the submenu opens, and the click is
					// cancelled so the button stays in the menu.
					player.closeInventory();
					player.openInventory(this.gamemodemenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to access gamemode menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.time))
			{
				if ((player.hasPermission(new Permisssions().timemenu)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.timemenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to access time menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.tools))
			{
				if ((player.hasPermission(new Permisssions().toolsmenu)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.toolsmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to access tools menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.effects))
			{
				if ((player.hasPermission(new Permisssions().effectsmenu)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.effectsmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to access effects menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawn))
			{
				if ((player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.spawnmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to access spawn mobs menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.admintools))
			{
				if ((player.hasPermission(new Permisssions().admintoolsmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.admintoolsmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to admin tools menu");
					event.setCancelled(true);
				}
			}
			else
			{
				// Empty slots and foreign items in the main menu are cancelled as well, so nothing
				// can be taken from or put into the menu.
				event.setCancelled(true);
			}
		}
		// Game mode buttons carry no permission check of their own. Access is controlled only when
		// the submenu is opened from the main menu.
		if (inventory.equals(this.gamemodemenu))
		{
			if (clicked.equals(this.survival))
			{
				player.closeInventory();
				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage(ChatColor.GREEN + "Gamemode changed to survival");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.creative))
			{
				player.closeInventory();
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.GREEN + "Gamemode changed to creative");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.adventure))
			{
				player.closeInventory();
				player.setGameMode(GameMode.ADVENTURE);
				player.sendMessage(ChatColor.GREEN + "Gamemode changed to adventure");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				player.openInventory(this.menu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Time buttons set the time of the clicker's current world. The values step by 3000 for
		// every three hours on the labels: 9 AM is 3000, noon 6000, 6 PM 12000 and 3 AM 21000. 6
		// AM uses 24000, one full step of 3000 after 3 AM.
		if (inventory.equals(this.timemenu))
		{
			if (clicked.equals(this.am6))
			{
				player.closeInventory();
				// 24000 is eight steps of 3000 after 0, matching 6 AM in the sequence the other
				// buttons follow.
				player.getWorld().setTime(24000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 6:00 AM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.am9))
			{
				player.closeInventory();
				player.getWorld().setTime(3000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 9:00 AM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.pm12))
			{
				player.closeInventory();
				player.getWorld().setTime(6000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 12:00 PM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.pm3))
			{
				player.closeInventory();
				player.getWorld().setTime(9000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 3:00 PM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.pm6))
			{
				player.closeInventory();
				player.getWorld().setTime(12000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 6:00 PM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.pm9))
			{
				player.closeInventory();
				player.getWorld().setTime(15000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 9:00 PM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.am12))
			{
				player.closeInventory();
				// 18000 is six steps of 3000 from 0, labelled midnight, three steps after 6 PM at
				// 12000.
				player.getWorld().setTime(18000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 12:00 AM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.am3))
			{
				player.closeInventory();
				player.getWorld().setTime(21000L);
				player.sendMessage(ChatColor.GREEN + "Time changed to 3:00 AM");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				player.openInventory(this.menu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Tools act only on the clicker. Like the game mode and time menus, they have no
		// per-button permission check once the submenu is open.
		if (inventory.equals(this.toolsmenu))
		{
			if (clicked.equals(this.fly))
			{
				player.closeInventory();
				// If the name is already listed, flight is switched off and the name removed.
				// Otherwise flight is allowed, started and the name added. Two clicks in a row
				// therefore return the player to the state before the first.
				if (this.flylist.contains(player.getName()))
				{
					player.setAllowFlight(false);
					player.setFlying(false);
					player.sendMessage(ChatColor.GREEN + "Fly mode set to off");
					this.flylist.remove(player.getName());
				}
				else
				{
					player.setAllowFlight(true);
					player.setFlying(true);
					player.sendMessage(ChatColor.GREEN + "Fly mode set to on");
					this.flylist.add(player.getName());
				}
				event.setCancelled(true);
			}
			else if (clicked.equals(this.invclear))
			{
				player.closeInventory();
				// clear empties the main inventory, and the four armor setters below also empty
				// the armor slots by putting the air stack in each.
				player.getInventory().clear();
				player.getInventory().setHelmet(this.air);
				player.getInventory().setChestplate(this.air);
				player.getInventory().setLeggings(this.air);
				player.getInventory().setBoots(this.air);
				player.sendMessage(ChatColor.GREEN + "All items in your inventory has been cleared");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.heal))
			{
				player.closeInventory();
				// 20.0 is a full health bar for the default maximum, and 20 below is the full food
				// level.
				player.setHealth(20.0D);
				player.sendMessage(ChatColor.GREEN + "Your heal has been restored");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.feed))
			{
				player.closeInventory();
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.GREEN + "Your hungry has been restored");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				player.openInventory(this.menu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Speed and Jump do not apply an effect here: they record the player's choice and open the
		// level menu. Night vision and invisibility apply at once with amplifier 0.
		if (inventory.equals(this.effectsmenu))
		{
			if (clicked.equals(this.speedP))
			{
				player.closeInventory();
				// The level menu is opened before the name is recorded. Both steps run within this
				// handler call, before any level click can arrive.
				player.openInventory(this.effectlevel);
				// The name is listed once, and only for the effect picked last, so a pick left
				// with Back is replaced by the next one.
				this.jumplist.remove(player.getName());
				if (!this.speedlist.contains(player.getName()))
					this.speedlist.add(player.getName());
				event.setCancelled(true);
			}
			else if (clicked.equals(this.jumpP))
			{
				player.closeInventory();
				player.openInventory(this.effectlevel);
				// Mirrors the Speed branch: the speed entry is dropped and jump recorded once, so
				// the level menu knows Jump was chosen last.
				this.speedlist.remove(player.getName());
				if (!this.jumplist.contains(player.getName()))
					this.jumplist.add(player.getName());
				event.setCancelled(true);
			}
			else if (clicked.equals(this.nightP))
			{
				player.closeInventory();
				// Adding an effect of a type the player already has may not replace a stronger or
				// longer one. The level-menu branches remove the old effect first for that reason.
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, inf, 0));
				player.sendMessage(ChatColor.GREEN + "Given effect NIGHTVISION forever");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.invsiP))
			{
				player.closeInventory();
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, inf, 0));
				player.sendMessage(ChatColor.GREEN + "Given effect INIVISIBILITY forever");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.effectclear))
			{
				player.closeInventory();
				// Every active effect type is removed in turn, including ones this plugin did not
				// give.
				for (PotionEffect effect : player.getActivePotionEffects())
				{
					player.removePotionEffect(effect.getType());
				}
				player.sendMessage(ChatColor.GREEN + "All effects has been cleared");
				event.setCancelled(true);
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				player.openInventory(this.menu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		if (inventory.equals(this.effectlevel))
		{
			// Speed and jump share the level menu. The name lists filled in the effects menu
			// decide which effect a click applies. A name is in one list at most, and the applied
			// level removes it.
			if (clicked.equals(this.L1))
			{
				// Level n applies amplifier n minus 1 to whichever effect the player's name is
				// listed under. For example, Level 3 with the name in speedlist removes any Speed,
				// adds Speed with amplifier 2 for 999999 ticks, and clears the listing. If the
				// name is in neither list, the click applies nothing.
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					// The earlier removePotionEffect ensures this level replaces any existing
					// Speed, including a stronger one.
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 0));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 1 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				// A separate if rather than else-if. Because the effects menu keeps a name in only
				// one list, at most one of these two branches runs.
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 0));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 1 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L2))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 1));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 2 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 1));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 2 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L3))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 2));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 3 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 2));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 3 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L4))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 3));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 4 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 3));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 4 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L5))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 4));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 5 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 4));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 5 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L6))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 5));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 6 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 5));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 6 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L7))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 6));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 7 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 6));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 7 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L8))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 7));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 8 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 7));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 8 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L9))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 8));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 9 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 8));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 9 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.L10))
			{
				if (this.speedlist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.SPEED);
					// Level 10 uses amplifier 9, the top of the 0 to 9 range these ten buttons
					// cover.
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, inf, 9));
					player.sendMessage(ChatColor.GREEN + "Given effect SPEED level 10 forever");
					this.speedlist.remove(player.getName());
					event.setCancelled(true);
				}
				if (this.jumplist.contains(player.getName()))
				{
					player.closeInventory();
					player.removePotionEffect(PotionEffectType.JUMP);
					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, inf, 9));
					player.sendMessage(ChatColor.GREEN + "Given effect JUMP level 10 forever");
					this.jumplist.remove(player.getName());
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.back))
			{
				// Back from the level menu returns to the effects menu. A pending Speed or Jump
				// pick stays listed and is replaced on the next pick.
				player.closeInventory();
				player.openInventory(this.effectsmenu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Each mob button passes if the player has the mob's own node, the spawnmenuall node or
		// the all node, checked in that order. The mob is spawned by entity type at the clicker's
		// location, and the egg item is not used.
		if (inventory.equals(this.spawnmenu))
		{
			if (clicked.equals(this.spawncreeper))
			{
				if ((player.hasPermission(new Permisssions().creeper)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					// spawnEntity creates the mob at the player's exact position in the player's
					// current world.
					player.getWorld().spawnEntity(player.getLocation(), EntityType.CREEPER);
					player.sendMessage(ChatColor.GREEN + "Spawned a Creeper in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn creeper");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnskeleton))
			{
				if ((player.hasPermission(new Permisssions().skeleton)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SKELETON);
					player.sendMessage(ChatColor.GREEN + "Spawned a Skeleton in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn skeleton");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnspider))
			{
				if ((player.hasPermission(new Permisssions().spider)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SPIDER);
					player.sendMessage(ChatColor.GREEN + "Spawned a Spider in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn spider");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnzombie))
			{
				if ((player.hasPermission(new Permisssions().zombie)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.ZOMBIE);
					player.sendMessage(ChatColor.GREEN + "Spawned a Zombie in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn zombie");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnslime))
			{
				if ((player.hasPermission(new Permisssions().slime)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SLIME);
					player.sendMessage(ChatColor.GREEN + "Spawned a Slime in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn slime");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnghast))
			{
				if ((player.hasPermission(new Permisssions().ghast)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.GHAST);
					player.sendMessage(ChatColor.GREEN + "Spawned a Ghast in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn ghast");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnzombiepig))
			{
				if ((player.hasPermission(new Permisssions().pigzombie)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG_ZOMBIE);
					player.sendMessage(ChatColor.GREEN + "Spawned a Zombie Pigman in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn zombie pigman");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnenderman))
			{
				if ((player.hasPermission(new Permisssions().enderman)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.ENDERMAN);
					player.sendMessage(ChatColor.GREEN + "Spawned a Enderman in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn enderman");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawncavespider))
			{
				if ((player.hasPermission(new Permisssions().cavespider)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.CAVE_SPIDER);
					player.sendMessage(ChatColor.GREEN + "Spawned a Cave Spider in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn cave spider");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnsilverfish))
			{
				if ((player.hasPermission(new Permisssions().silverfish)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SILVERFISH);
					player.sendMessage(ChatColor.GREEN + "Spawned a Siverfish in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn silverfish");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnblaze))
			{
				if ((player.hasPermission(new Permisssions().blaze)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.BLAZE);
					player.sendMessage(ChatColor.GREEN + "Spawned a Blaze in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn blaze");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnmagmacube))
			{
				if ((player.hasPermission(new Permisssions().magmacube)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.MAGMA_CUBE);
					player.sendMessage(ChatColor.GREEN + "Spawned a Magma Cube in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn magma cube");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnbat))
			{
				if ((player.hasPermission(new Permisssions().bat)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.BAT);
					player.sendMessage(ChatColor.GREEN + "Spawned a Bat in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn bat");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnwitch))
			{
				if ((player.hasPermission(new Permisssions().witch)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.WITCH);
					player.sendMessage(ChatColor.GREEN + "Spawned a Witch in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn witch");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnpig))
			{
				if ((player.hasPermission(new Permisssions().pig)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
					player.sendMessage(ChatColor.GREEN + "Spawned a Pig in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn pig");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnsheep))
			{
				if ((player.hasPermission(new Permisssions().sheep)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SHEEP);
					player.sendMessage(ChatColor.GREEN + "Spawned a Sheep in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn sheep");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawncow))
			{
				if ((player.hasPermission(new Permisssions().cow)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.COW);
					player.sendMessage(ChatColor.GREEN + "Spawned a Cow in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn cow");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnchicken))
			{
				if ((player.hasPermission(new Permisssions().chicken)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.CHICKEN);
					player.sendMessage(ChatColor.GREEN + "Spawned a Chicken in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn chicken");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnsquid))
			{
				if ((player.hasPermission(new Permisssions().squid)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SQUID);
					player.sendMessage(ChatColor.GREEN + "Spawned a Squid in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn squid");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnwolf))
			{
				if ((player.hasPermission(new Permisssions().wolf)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.WOLF);
					player.sendMessage(ChatColor.GREEN + "Spawned a Wolf in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn wolf");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnmushroom))
			{
				if ((player.hasPermission(new Permisssions().mushroom)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.MUSHROOM_COW);
					player.sendMessage(ChatColor.GREEN + "Spawned a Mushroom Cow in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn mushroom cow");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnocelot))
			{
				if ((player.hasPermission(new Permisssions().ocelot)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.OCELOT);
					player.sendMessage(ChatColor.GREEN + "Spawned a Ocelot in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn ocelot");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnhorse))
			{
				if ((player.hasPermission(new Permisssions().horse)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.HORSE);
					player.sendMessage(ChatColor.GREEN + "Spawned a Horse in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn horse");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnvillager))
			{
				if ((player.hasPermission(new Permisssions().villager)) || (player.hasPermission(new Permisssions().spawnmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.VILLAGER);
					player.sendMessage(ChatColor.GREEN + "Spawned a Villager in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn villager");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.extramobsitem))
			{
				// The extra mobs submenu needs extramobsall or all. spawnmenuall, which opened the
				// spawn menu, is not enough here.
				if ((player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.extramobs);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to access extra mobs");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				player.openInventory(this.menu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Extra mobs check the mob's own node, then extramobsall, then all. spawnmenuall does not
		// grant these.
		if (inventory.equals(this.extramobs))
		{
			if (clicked.equals(this.spawnirongolem))
			{
				if ((player.hasPermission(new Permisssions().irongolem)) || (player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.IRON_GOLEM);
					player.sendMessage(ChatColor.DARK_GREEN + "Spawned a Irom Golem in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn iron golem");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnsnowgolem))
			{
				if ((player.hasPermission(new Permisssions().snowgolem)) || (player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.SNOWMAN);
					player.sendMessage(ChatColor.DARK_GREEN + "Spawned a Snow Golem in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn snow golem");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawngiant))
			{
				if ((player.hasPermission(new Permisssions().giant)) || (player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.GIANT);
					player.sendMessage(ChatColor.DARK_GREEN + "Spawned a GIANT ZOMBIE in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn giant zombie");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnwither))
			{
				if ((player.hasPermission(new Permisssions().wither)) || (player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.WITHER);
					player.sendMessage(ChatColor.BLACK + "Spawned a WHITER in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn villager");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawnenderdragon))
			{
				if ((player.hasPermission(new Permisssions().enderdragon)) || (player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.ENDER_DRAGON);
					player.sendMessage(ChatColor.BLACK + "Spawned a ENDERDRAGON in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn enderdragon");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.spawncrystal))
			{
				if ((player.hasPermission(new Permisssions().endercrystal)) || (player.hasPermission(new Permisssions().extramobsall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.getWorld().spawnEntity(player.getLocation(), EntityType.ENDER_CRYSTAL);
					player.sendMessage(ChatColor.DARK_AQUA + "Spawned a Ender Crystal in your location");
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to spawn endercrystal");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				// Back from extra mobs leads to the spawn menu rather than the main menu.
				player.openInventory(this.spawnmenu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Each head menu opens for its own node, admintoolsmenuall or all. No kick or ban happens
		// at this stage.
		if (inventory.equals(this.admintoolsmenu))
		{
			if (clicked.equals(this.kick))
			{
				if ((player.hasPermission(new Permisssions().kickmenu)) || (player.hasPermission(new Permisssions().admintoolsmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.kickmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to kick menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.ban))
			{
				if ((player.hasPermission(new Permisssions().banmenu)) || (player.hasPermission(new Permisssions().admintoolsmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.banmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to ban menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.unban))
			{
				if ((player.hasPermission(new Permisssions().unbanmenu)) || (player.hasPermission(new Permisssions().admintoolsmenuall)) || (player.hasPermission(new Permisssions().all)))
				{
					player.closeInventory();
					player.openInventory(this.unbanmenu);
					event.setCancelled(true);
				}
				else
				{
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You don't have permission to unban menu");
					event.setCancelled(true);
				}
			}
			else if (clicked.equals(this.back))
			{
				player.closeInventory();
				player.openInventory(this.menu);
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Any skull in the kick menu is treated as a head. The target is found by rebuilding a
		// head for each online player and comparing it with the clicked one.
		if (inventory.equals(this.kickmenu))
		{
			if (clicked.getType() == Material.SKULL_ITEM)
			{
				player.closeInventory();
				// Heads are rebuilt exactly as in the refresh task, translated display name
				// included, so the clicked head matches an online player whose display name is
				// unchanged since the last refresh.
				for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers())
				{
					ItemStack playerItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					ItemMeta playerItemMeta = playerItem.getItemMeta();

					playerItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', onlinePlayer.getDisplayName()));
					playerItem.setItemMeta(playerItemMeta);
					if (clicked.equals(playerItem))
					{
						// Records the target under the clicker's name, replacing any earlier
						// pending kick by the same staff member. The actual kick waits for the
						// clicker's next chat message in onChat.
						this.kicklist.put(player.getName(), onlinePlayer.getName());

						player.sendMessage(ChatColor.GREEN + "Write the reason of the kick! " + ChatColor.RED + "Write " + ChatColor.YELLOW + "cancel " + ChatColor.RED + "to cancel!");
					}
				}
				// If no online player matches, for example because the target left after the last
				// refresh, the menu still closes but no kick is recorded and no prompt is sent.
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// Same matching as the kick menu, feeding banlist instead. Pending kicks and bans are kept
		// in separate maps.
		if (inventory.equals(this.banmenu))
		{
			if (clicked.getType() == Material.SKULL_ITEM)
			{
				player.closeInventory();
				for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers())
				{
					ItemStack playerItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					ItemMeta playerItemMeta = playerItem.getItemMeta();

					playerItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', onlinePlayer.getDisplayName()));
					playerItem.setItemMeta(playerItemMeta);
					if (clicked.equals(playerItem))
					{
						// Overwrites any earlier pending ban by this staff member. The countdown
						// for the new target continues from whatever counter value remains for
						// this name.
						this.banlist.put(player.getName(), onlinePlayer.getName());
						player.sendMessage(ChatColor.GREEN + "Write the reason of the ban! " + ChatColor.RED + "Write " + ChatColor.YELLOW + "cancel " + ChatColor.RED + "to cancel!");
					}
				}
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
		// The unban menu matches the clicked head against heads rebuilt from the banned list,
		// named with getName as in the refresh task.
		if (inventory.equals(this.unbanmenu))
		{
			if (clicked.getType() == Material.SKULL_ITEM)
			{
				player.closeInventory();
				// Unbanning does not take the head out of the unban menu at once. The next pass of
				// the refresh task rebuilds the menu from the banned list.
				for (OfflinePlayer bannedPlayer : Bukkit.getServer().getBannedPlayers())
				{
					ItemStack playerItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					ItemMeta playerItemMeta = playerItem.getItemMeta();

					playerItemMeta.setDisplayName(bannedPlayer.getName());
					playerItem.setItemMeta(playerItemMeta);
					if (clicked.equals(playerItem))
					{
						// The broadcast is sent before the ban is lifted, naming the unbanned
						// player and the clicker's translated display name.
						Bukkit.broadcastMessage(
								ChatColor.YELLOW + bannedPlayer.getName() + ChatColor.LIGHT_PURPLE + " unbanned by " + ChatColor.translateAlternateColorCodes('&', player.getDisplayName()));
						// Lifts the ban through the deprecated OfflinePlayer call, which is why
						// onInventoryClick suppresses deprecation warnings.
						bannedPlayer.setBanned(false);
					}
				}
				event.setCancelled(true);
			}
			else
			{
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Consumes the next chat message of a staff member with a pending ban or kick as its reason,
	 * or as a cancel. PlayerChatEvent runs on the main thread, so it shares the maps with the
	 * countdown tasks without locking. Ban is handled before kick, and both run for the same
	 * message if both are pending.
	 */
	@EventHandler
	public void onChat(PlayerChatEvent event)
	{
		Player player = event.getPlayer();
		String message = event.getMessage();

		// Only staff members with a pending ban enter. Other chat passes through this block
		// untouched.
		if (this.banlist.get(player.getName()) != null)
		{
			// The word cancel, in any letter case, aborts the request. Any other message becomes
			// the reason verbatim.
			if (!message.equalsIgnoreCase("cancel"))
			{
				String banned = this.banlist.get(player.getName());
				// The target is found among online players by case-insensitive name. If no one
				// matches, the message is not cancelled, goes to chat as usual, and the request
				// stays until the countdown task expires it.
				for (Player onlinePlayer : getServer().getOnlinePlayers())
				{
					if (onlinePlayer.getName().equalsIgnoreCase(banned))
					{
						getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', player.getDisplayName()) + ChatColor.RED + " banned " + ChatColor.translateAlternateColorCodes('&',
								onlinePlayer.getDisplayName()) + ChatColor.WHITE + " for: " + ChatColor.YELLOW + message);

						// The kick message shows the reason. The target is kicked first and then
						// marked banned.
						onlinePlayer.kickPlayer(ChatColor.GREEN + "Banned by: " + ChatColor.translateAlternateColorCodes('&', player.getDisplayName()) + ChatColor.GREEN + "! Reason: " + ChatColor.RED
								+ message);
						// Marking the player banned is what later brings their head into the unban
						// menu on its next refresh.
						onlinePlayer.setBanned(true);
						this.banlist.remove(player.getName());
						this.banlistCooldown.remove(player.getName());

						// The reason message is cancelled only on a match, so it is not also shown
						// in chat.
						event.setCancelled(true);
					}
				}
			}
			else
			{
				// Cancelling clears both the request and its counter and suppresses the word
				// cancel from chat.
				player.sendMessage(ChatColor.RED + "You cancelled the ban!");
				this.banlist.remove(player.getName());
				this.banlistCooldown.remove(player.getName());
				event.setCancelled(true);
			}
		}
		// Checked after the ban block and independent of it. A staff member with both requests
		// pending sees one reason or one cancel apply to both.
		if (this.kicklist.get(player.getName()) != null)
			if (!message.equalsIgnoreCase("cancel"))
			{
				String kicked = this.kicklist.get(player.getName());
				for (Player onlinePlayer : getServer().getOnlinePlayers())
				{
					if (onlinePlayer.getName().equalsIgnoreCase(kicked))
					{
						getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', player.getDisplayName()) + ChatColor.RED + " kicked " + ChatColor.translateAlternateColorCodes('&',
								onlinePlayer.getDisplayName()) + ChatColor.WHITE + " for: " + ChatColor.YELLOW + message);

						onlinePlayer.kickPlayer(ChatColor.GREEN + "Kicked by: " + ChatColor.translateAlternateColorCodes('&', player.getDisplayName()) + ChatColor.GREEN + "! Reason: " + ChatColor.RED
								+ message);

						this.kicklist.remove(player.getName());
						this.kicklistCooldown.remove(player.getName());

						// The chat line is suppressed only when a target was found and kicked.
						event.setCancelled(true);
					}
				}
			}
			else
			{
				// The kick request and its countdown are both dropped, so the countdown task no
				// longer finds the name.
				player.sendMessage(ChatColor.RED + "You cancelled the kick!");
				this.kicklist.remove(player.getName());
				this.kicklistCooldown.remove(player.getName());
				event.setCancelled(true);
			}
	}
}
