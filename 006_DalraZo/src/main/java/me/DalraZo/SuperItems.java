/*
 * Adds a menu of special items to a Bukkit server, each an ordinary item with a custom name and
 * lore that triggers an effect when held. The /superitens or /si command opens an 18-slot menu.
 * Clicking an item there copies it into the player's inventory, and the mob spawner item opens a
 * second 27-slot menu of spawn eggs. The listeners then find the active item by comparing the held
 * stack with the template fields using equals: clicks, movement, hits and a repeating task that
 * runs every tick. Per-player state is kept in two maps keyed by player name.
 */
package me.DalraZo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

/**
 * Registers itself as its own listener in onEnable, so every handler below receives events and
 * reads the shared template fields and maps.
 */
public class SuperItems extends JavaPlugin implements Listener {	
	
	/**
	 * Checked in onCommand; server operators pass even without this node.
	 */
	Permission permission = new Permission("superitems.use");
	/**
	 * Compared by equals in onClick to tell a click in this menu from a click in any other window.
	 */
	private Inventory superMenu = Bukkit.createInventory(null, 18, ChatColor.GOLD + "Super Itens");
	/**
	 * Filled in onEnable with one spawn egg per slot, so all 27 slots hold an egg.
	 */
	Inventory entityInventory = Bukkit.createInventory(null, 27, ChatColor.DARK_RED + "Choose a mob!");
	/**
	 * Player name to the mob type of the last egg read in onInteract. The stored value can be null
	 * when the held item is not an egg.
	 */
	private HashMap<String,EntityType> mobInHand = new HashMap<String,EntityType>();
	/**
	 * Player name to the next step of the Time Lord cycle. A missing entry starts the cycle at 0.
	 */
	private HashMap<String,Integer> timePlayer = new HashMap<String,Integer>();
	
	/*
	 *  Itens
	 */
	
	private ItemStack pstick = setMeta(new ItemStack(Material.BLAZE_ROD), ChatColor.GOLD + "Protection Stick", Arrays.asList("Protect youself with this stick!"));
	/**
	 * The handlers identify items only through these templates. A plain gold axe does not match,
	 * because equals also compares the display name, lore and stack amount. Each template passes a
	 * real material and a non-null name and lore, so setMeta never returns null here.
	 */
	private ItemStack thor = setMeta(new ItemStack(Material.GOLD_AXE), ChatColor.GOLD + "Thor's hammer or axe...", Arrays.asList("The lightning is your power!"));
	private ItemStack hell = setMeta(new ItemStack(Material.NETHERRACK), ChatColor.GOLD + "The amazing HELL", Arrays.asList("The fallen angel!"));
	private ItemStack snowThrower = setMeta(new ItemStack(Material.SNOW_BLOCK), ChatColor.GOLD + "Snow Machine", Arrays.asList("Shoot snowballs"));
	private ItemStack fireThrower = setMeta(new ItemStack(Material.FIREBALL), ChatColor.GOLD + "Fire ball machine!", Arrays.asList("Shoot fireballs"));
	private ItemStack tntSet = setMeta(new ItemStack(Material.TNT), ChatColor.GOLD + "TnT Placer", Arrays.asList("Place TnT"));
	private ItemStack mobSpawner = setMeta(new ItemStack(Material.MOB_SPAWNER), ChatColor.GOLD + "Choose a Mob!", Arrays.asList("Spawn a mob"));
	private ItemStack randomExplosion = setMeta(new ItemStack(Material.FIREWORK), ChatColor.GOLD + "Random Firework!", Arrays.asList("Launch a firework"));
	private ItemStack jesus = setMeta(new ItemStack(Material.NETHER_STAR), ChatColor.AQUA + "Jesus", Arrays.asList("Walk on water"));
	private ItemStack timeLord = setMeta(new ItemStack(Material.WATCH), ChatColor.GOLD + "Time Lord", Arrays.asList("Control the time!"));
	private ItemStack killAura = setMeta(new ItemStack(Material.DIAMOND_SWORD), ChatColor.GOLD + "Kill Aura", Arrays.asList("The famous hack"));
	private ItemStack treeSet = setMeta(new ItemStack(Material.SAPLING), ChatColor.GOLD + "Tree Creator", Arrays.asList("Tree hugger"));
	private ItemStack plane = setMeta(new ItemStack(Material.FEATHER), ChatColor.GOLD + "Plane", Arrays.asList("Fly!"));
	private ItemStack miner = setMeta(new ItemStack(Material.DIAMOND_PICKAXE), ChatColor.GOLD + "Miner Mind", Arrays.asList("Powerfull mind, weak blocks"));
	
	/*
	 *  Itens
	 */
	
	public EntityType getMobItem(ItemStack item) {
	    // A null slot or any other material has no mob to read.
	    if (item == null || item.getType() != Material.MONSTER_EGG) {
	        return null;
	    }
	    // The egg's data byte holds the numeric entity id that onEnable stored as the durability.
	    // For example, a cow egg maps back to EntityType.COW.
	    return EntityType.fromId(item.getData().getData());
	}
	
	/**
	 * Changes the given stack in place and returns that same stack. It returns null for a null or
	 * AIR stack, or when both name and lore are null.
	 */
	public ItemStack setMeta(ItemStack material, String name, List<String> lore) {
		if (material != null && material.getType() != Material.AIR) {
			// Each argument that is null leaves that part of the meta unchanged.
			if (name != null || lore != null) {
				ItemMeta im = material.getItemMeta();
				if (name != null) im.setDisplayName(name);
				if (lore != null) im.setLore(lore); 
				material.setItemMeta(im);
				return material;
			}
		}
		// Callers that need a stack must handle this null result.
		return null;
	}
     
 
	@Override
	public void onEnable() {
		
		// Runs before the menus are filled. Events fired before onEnable returns would therefore
		// see empty menus.
		getServer().getPluginManager().registerEvents(this, this);
		// Builds a named skull for each online player. The head is not stored or given to anyone.
		for(Player player : Bukkit.getServer().getOnlinePlayers()){ 
		    // Skull
		    ItemStack head = new ItemStack(Material.SKULL_ITEM); // Make the Skull
		    ItemMeta meta = head.getItemMeta(); // Get Meta Of Skull
		    meta.setDisplayName(player.getName());
		    head.setItemMeta(meta); // Set Meta To Skull
		  }
		
		/*
		 *  Super Menu Itens
		 */
		
		superMenu.setItem(0, pstick);
		// The slot order sets the menu layout. The four slots from 14 to 17 stay empty.
		superMenu.setItem(1, thor);
		superMenu.setItem(2, hell);
		superMenu.setItem(3, snowThrower);
		superMenu.setItem(4, fireThrower);
		superMenu.setItem(5, tntSet);
		superMenu.setItem(6, mobSpawner);
		superMenu.setItem(7, randomExplosion);
		superMenu.setItem(8, jesus);
		superMenu.setItem(9, timeLord);
		superMenu.setItem(10, killAura);
		superMenu.setItem(11, treeSet);
		superMenu.setItem(12, plane);
		superMenu.setItem(13, miner);
		
		/*
		 *  Super Menu Itens
		 */
		
		/*
		 *  Mob Menu Itens
		 */
		
		entityInventory.setItem(0, new ItemStack(Material.MONSTER_EGG, 1, EntityType.COW.getTypeId()));
        // The short argument is the egg's durability and carries the entity type id. getMobItem
        // reads it back from there.
        entityInventory.setItem(1, new ItemStack(Material.MONSTER_EGG, 1, EntityType.PIG.getTypeId()));
        entityInventory.setItem(2, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SHEEP.getTypeId()));
        entityInventory.setItem(3, new ItemStack(Material.MONSTER_EGG, 1, EntityType.WOLF.getTypeId()));
        entityInventory.setItem(4, new ItemStack(Material.MONSTER_EGG, 1, EntityType.CHICKEN.getTypeId()));
        entityInventory.setItem(5, new ItemStack(Material.MONSTER_EGG, 1, EntityType.HORSE.getTypeId()));
        entityInventory.setItem(6, new ItemStack(Material.MONSTER_EGG, 1, EntityType.OCELOT.getTypeId()));
        entityInventory.setItem(7, new ItemStack(Material.MONSTER_EGG, 1, EntityType.BAT.getTypeId()));
        entityInventory.setItem(8, new ItemStack(Material.MONSTER_EGG, 1, EntityType.MUSHROOM_COW.getTypeId()));
        entityInventory.setItem(9, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SQUID.getTypeId()));
        entityInventory.setItem(10, new ItemStack(Material.MONSTER_EGG, 1, EntityType.VILLAGER.getTypeId()));
        entityInventory.setItem(11, new ItemStack(Material.MONSTER_EGG, 1, EntityType.IRON_GOLEM.getTypeId()));
        entityInventory.setItem(12, new ItemStack(Material.MONSTER_EGG, 1, EntityType.ENDERMAN.getTypeId()));
        entityInventory.setItem(13, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SPIDER.getTypeId()));
        entityInventory.setItem(14, new ItemStack(Material.MONSTER_EGG, 1, EntityType.PIG_ZOMBIE.getTypeId()));
        entityInventory.setItem(15, new ItemStack(Material.MONSTER_EGG, 1, EntityType.BLAZE.getTypeId()));
        entityInventory.setItem(16, new ItemStack(Material.MONSTER_EGG, 1, EntityType.CREEPER.getTypeId()));
        entityInventory.setItem(17, new ItemStack(Material.MONSTER_EGG, 1, EntityType.GHAST.getTypeId()));
        entityInventory.setItem(18, new ItemStack(Material.MONSTER_EGG, 1, EntityType.MAGMA_CUBE.getTypeId()));
        entityInventory.setItem(19, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SILVERFISH.getTypeId()));
        entityInventory.setItem(20, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SKELETON.getTypeId()));
        entityInventory.setItem(21, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SLIME.getTypeId()));
        entityInventory.setItem(22, new ItemStack(Material.MONSTER_EGG, 1, EntityType.WITCH.getTypeId()));
        entityInventory.setItem(23, new ItemStack(Material.MONSTER_EGG, 1, EntityType.ZOMBIE.getTypeId()));
        entityInventory.setItem(24, new ItemStack(Material.MONSTER_EGG, 1, EntityType.SNOWMAN.getTypeId()));
        entityInventory.setItem(25, new ItemStack(Material.MONSTER_EGG, 1, EntityType.ENDER_DRAGON.getTypeId()));
        entityInventory.setItem(26, new ItemStack(Material.MONSTER_EGG, 1, EntityType.WITHER.getTypeId()));
        
		/*
		 *  Mob Menu Itens
		 */
        
        BukkitScheduler scheduler = this.getServer().getScheduler();

        // A delay of 0 and a period of 1 make the task run once per server tick.
        int delay = 0; // no delay required

        // The period is measured in ticks.
        int repeat = 1;

        // Runs on the main thread, so changing velocity is allowed here.
        scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
        	@Override
        	public void run() {
        		for (Player player : getServer().getOnlinePlayers()) {
        			ItemStack item = player.getItemInHand();
        			// Only an exact match with the Plane template counts. A stack of two feathers,
        			// or a feather renamed by other means, gives no push.
        			if (item.equals(plane)) {
        				// pushes the player along the view direction every tick
        				double x = player.getLocation().getDirection().multiply(2).getX();
        				// getDirection is a unit vector, so the speed is always 2 blocks per tick.
        				// For example, looking level along +x gives (2, 0, 0), and looking
        				// straight down gives (0, -2, 0).
        				double y = player.getLocation().getDirection().multiply(2).getY();
        				double z = player.getLocation().getDirection().multiply(2).getZ();
        				// Replaces the velocity instead of adding to it. Gravity and knockback are
        				// overwritten on every tick while the item is held.
        				player.setVelocity(new Vector(x, y, z));
        			}
        		}
        	}
        }, delay, repeat);
		
	}
	 
		
 
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Lets these three block items be used by right-clicking without being placed. Their actions
	 * run in onInteract instead.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		ItemStack item = event.getItemInHand();
		// The checks are independent if statements. At most one of them can match, because the
		// templates differ.
		if (item.equals(mobSpawner)) {
			event.setCancelled(true);
		}
		if (item.equals(snowThrower)) {
			event.setCancelled(true);
		}
		if (item.equals(tntSet)) {
			event.setCancelled(true);
		}

	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		// Assumes that whoever clicked is a player.
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
        Inventory inventory = event.getInventory();
    	
        
        // Every click in the egg menu is cancelled, so players cannot take the display eggs out.
        if (inventory.equals(entityInventory)) {
        	if (getMobItem(clicked) != null) {
        		// Gives a new single egg with the same type id instead of the clicked stack, which
        		// stays in the menu.
        		player.getInventory().addItem(new ItemStack(Material.MONSTER_EGG, 1, getMobItem(clicked).getTypeId()));
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else {
        		// Clicks on empty slots or outside the window are blocked as well.
        		event.setCancelled(true);
        	}
        }
        
        // Checked separately from the egg menu, since a click can only be in one window.
        if (inventory.equals(superMenu)) {
        	// A click outside the window gives no current item.
        	if (clicked == null) {
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(randomExplosion)) {
        		// Adds the template object itself, so the inventory gets a stack equal to the
        		// template, which the other handlers can match.
        		player.getInventory().addItem(randomExplosion);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(miner)) {
        		player.getInventory().addItem(miner);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(plane)) {
        		player.getInventory().addItem(plane);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(treeSet)) {
        		player.getInventory().addItem(treeSet);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(killAura)) {
        		player.getInventory().addItem(killAura);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(timeLord)) {
        		player.getInventory().addItem(timeLord);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(jesus)) {
        		player.getInventory().addItem(jesus);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(snowThrower)) {
        		player.getInventory().addItem(snowThrower);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(tntSet)) {
        		player.getInventory().addItem(tntSet);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(mobSpawner)) {
        		player.getInventory().addItem(mobSpawner);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(fireThrower)) {
        		player.getInventory().addItem(fireThrower);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(hell)) {
        		player.getInventory().addItem(hell);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(pstick)) {
        		player.getInventory().addItem(pstick);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else if (clicked.equals(thor)) {
        		player.getInventory().addItem(thor);
        		player.closeInventory();
        		event.setCancelled(true);
        	}
        	else {
        		// Blocks any click that does not hit a template, such as an empty slot or the
        		// player's own inventory while the menu is open.
        		event.setCancelled(true);
        	}
        	
        	
        }

	}
	
	/**
	 * Runs on every movement update, head turns included, so the ice and fire effects repeat as
	 * long as the item is held.
	 */
	@EventHandler
    public void onMove(PlayerMoveEvent event) {

		Player player = event.getPlayer();
		Location playerLocation = player.getLocation();

		ItemStack item = player.getItemInHand();
		
		// The Jesus and Hell branches are separate ifs, but the held item can match only one of
		// them.
		if (item.equals(jesus)) {
			
			// Location.add changes the location it is called on, so playerLocation now points one
			// block down. The ice only forms when that block is still water.
			if(!(((playerLocation.add(0,-1,0).getBlock()).getType()) == Material.STATIONARY_WATER)){
				return;
			}
			
			
			// Each offset starts from a new getLocation, because add changes the location it is
			// called on. Reusing under would add up the offsets.
			Location under = player.getLocation();
			World here = player.getWorld();
			Block iceBlock = here.getBlockAt(under.add(0, -1, 0));
			iceBlock.setType(Material.ICE);
			
			under = player.getLocation();
			// Together the nine blocks cover the 3x3 square one level below the player's feet.
			// Neighbours that are not water are also turned to ice.
			Block iceBlock2 = here.getBlockAt(under.add(1, -1, 0));
			iceBlock2.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock3 = here.getBlockAt(under.add(-1, -1, 0));
			iceBlock3.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock4 = here.getBlockAt(under.add(0, -1, 1));
			iceBlock4.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock5 = here.getBlockAt(under.add(0, -1, -1));
			iceBlock5.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock6 = here.getBlockAt(under.add(1, -1, 1));
			iceBlock6.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock7 = here.getBlockAt(under.add(1, -1, -1));
			iceBlock7.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock8 = here.getBlockAt(under.add(-1, -1, 1));
			iceBlock8.setType(Material.ICE);
			
			under = player.getLocation();
			Block iceBlock9 = here.getBlockAt(under.add(-1, -1, -1));
			iceBlock9.setType(Material.ICE);
			
			under = player.getLocation();
			
		}
		// playerLocation was not changed by the Jesus branch unless that item was held, so here it
		// still starts at the player.
		if (item.equals(hell)) {
			// Because add changes playerLocation, both tests read the block one level down. The
			// step is skipped when that block is air or fire.
			if(((playerLocation.add(0,-1,0).getBlock().getType()) == Material.AIR) || ((playerLocation.getBlock().getType()) == Material.FIRE)){
				return;
			}
			
			// A new location, so the offset starts from the player's position.
			Location under = player.getLocation().add(0, -1, 0);
			
			
			World here = player.getWorld();
			
			Block netherrack = here.getBlockAt(under);
			netherrack.setType(Material.NETHERRACK);
			
			// The block at the player's feet becomes fire, and the block below becomes netherrack.
			Block fire = here.getBlockAt(player.getLocation());
			fire.setType(Material.FIRE);
			
		}
    }
	
	/**
	 * Handles every interaction item. Left clicks go to Kill Aura only; every other item needs a
	 * right click on air or on a block.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {		
		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		Action action = event.getAction();
		
		// Works whether the click hits air or a block, so no target is needed.
		if (item.equals(killAura) && (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)) {
			// The search box reaches 5 blocks along each axis, 10x10x10 in total, and does not
			// include the player.
			List<Entity> entities = player.getNearbyEntities(5.0, 5.0, 5.0);
			for(Entity e : entities){
			   if(e instanceof Player){
			          Player p1 = (Player)e; 
			          // Only players are damaged, 8.0 points (four hearts) each per click. Mobs in
			          // range are skipped.
			          p1.damage(8.0);
			       }
			}
	    }
		
		if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
			// With a null set, only air counts as see-through. The ray stops at the first solid
			// block within 256 blocks.
			if (item.equals(miner)) {
	    		@SuppressWarnings("deprecation")
				Block lookBlock = player.getTargetBlock(null, 256);
	    		World world = player.getWorld();
	    		// Looks up the same block again by its location, then breaks it with its normal
	    		// drops.
	    		Block blockHere = world.getBlockAt(lookBlock.getLocation());
	    		blockHere.breakNaturally();
	    	}
			if (item.equals(treeSet)) {
				@SuppressWarnings("deprecation")
				Block targetBlock = player.getTargetBlock(null, 256);

				// Skips an air block, which is what the search returns when no solid block is in
				// reach.
				if (targetBlock.getType() != Material.AIR) {
					World world = targetBlock.getWorld();
					world.generateTree(targetBlock.getLocation(), TreeType.BIG_TREE);
				}
			}
			
			// A missing or null entry is first set from the clicked item, which may itself be
			// null.
			if (mobInHand.get(player.getName()) == null) {
	    		mobInHand.put(player.getName(), getMobItem(event.getItem()));
	    	}
	    	if (mobInHand.get(player.getName()) != null) {
	    		mobInHand.put(player.getName(), getMobItem(event.getItem()));
	    		// The held item must equal a new one-egg stack of that type. A stack of several
	    		// eggs does not match and spawns nothing.
	    		if (mobInHand.get(player.getName()) != null && item.equals(new ItemStack(Material.MONSTER_EGG, 1, mobInHand.get(player.getName()).getTypeId()))) {
	    			@SuppressWarnings("deprecation")
	    			Block lookBlock = player.getTargetBlock(null, 256);
	    			Location lookLocation = lookBlock.getLocation();
	    			// The mob spawns two blocks above the target block, which leaves one empty
	    			// block between them.
	    			player.getWorld().spawnEntity(lookLocation.add(0, 2, 0), mobInHand.get(player.getName()));
	    		}
	    	}
			
			
			if (item.equals(randomExplosion)) {
				
				// Spawned three blocks above the player's position.
				Firework firework = player.getWorld().spawn(player.getLocation().add(0,3,0), Firework.class);
				FireworkMeta data = firework.getFireworkMeta();
				FireworkEffect.Type[] list = {
				    FireworkEffect.Type.BALL, FireworkEffect.Type.BALL_LARGE, FireworkEffect.Type.BURST, FireworkEffect.Type.CREEPER, FireworkEffect.Type.STAR
				    };
				
				
				final Color[] colorlist = {
					    Color.AQUA, Color.BLACK, Color.BLUE, Color.GRAY,
					    Color.GREEN, Color.LIME, Color.MAROON, Color.NAVY,
					    Color.OLIVE, Color.ORANGE, Color.PURPLE, Color.RED,
					    Color.SILVER, Color.TEAL, Color.WHITE, Color.YELLOW
					    };
				
				Random rand = new Random();
				
				// One of 5 shapes and one of 16 colours, picked on their own, give 80 possible
				// looks.
				int randomList = rand.nextInt(list.length);
				int randomColorList = rand.nextInt(colorlist.length);
				
				FireworkEffect.Type type = list[randomList];
				Color color = colorlist[randomColorList];
				
				// Every firework from this item has a trail, no flicker and a fade to white. Only
				// the shape and main colour change.
				FireworkEffect effect = FireworkEffect.builder().flicker(false).trail(true).with(type).withColor(color).withFade(Color.WHITE).build();

				
				data.addEffect(effect);
				// Power 1 is a short flight before it bursts.
				data.setPower(1);
				
				firework.setFireworkMeta(data);
				// Has no effect unless the firework has a passenger.
				firework.eject();
			}
	    	// Each right-click moves the world clock one step, with the step kept per player.
	    	// Starting from a missing entry, clicks set times 0, 6000, 12000 and 18000, then 0
	    	// again and 6000 on the next click, and the cycle repeats.
	    	if (item.equals(timeLord)) {
	    		if (timePlayer.get(player.getName()) == null) {
		    		timePlayer.put(player.getName(), 0);
		    	}
	    		if (timePlayer.get(player.getName()) != null) {
	    			int i = timePlayer.get(player.getName());
	    			// The stored value ranges from 0 to 4. Step 4 sets time 0 and stores 1, so the
	    			// next click goes on with 6000.
	    			if (i == 0) {
	    				player.getWorld().setTime(0);
	    			}
	    			else if (i == 1) {
	    				player.getWorld().setTime(6000);
	    			}
	    			else if (i == 2) {
	    				player.getWorld().setTime(12000);
	    			}
	    			else if (i == 3) {
	    				player.getWorld().setTime(18000);
	    			}
	    			else if (i == 4) {
	    				// Returns early so that the increment below does not turn the stored 1
	    				// into 2.
	    				i = 1;
	    				player.getWorld().setTime(0);
	    		    	timePlayer.put(player.getName(), i);
	    				return;
	    			}
	    			// Stores the step for the next click. For example, after setting 12000 from
	    			// step 2, step 3 is stored.
	    			i ++;
	    			timePlayer.put(player.getName(), i);
	    		}
	    	}

			// The egg menu's click handling then gives out the chosen egg.
			if (item.equals(mobSpawner)) {
				player.openInventory(entityInventory);
			}
			if (item.equals(fireThrower)) {
				// Fired from the player along the view direction.
				player.launchProjectile(Fireball.class);
			}
			
			if (item.equals(snowThrower)) {
				player.launchProjectile(Snowball.class);
			}
			
			// Together with the cancellation in onPlace, the TNT item is not placed as a block.
			// Primed TNT appears instead.
			if (item.equals(tntSet)) {
				@SuppressWarnings("deprecation")
				Block targetBlock = player.getTargetBlock(null, 256);

				if (targetBlock.getType() != Material.AIR) {
					// Spawned on top of the target block, at the block's corner position.
					Location blockLocation = targetBlock.getLocation().add(0, 1, 0);
					targetBlock.getWorld().spawnEntity(blockLocation, EntityType.PRIMED_TNT);
				}
			}
			
			// Lightning strikes the target block without an air check, so it can hit an air block
			// at the edge of the range.
			if (item.equals(thor)) {
				@SuppressWarnings("deprecation")
				Block targetBlock = player.getTargetBlock(null, 256);
				player.getWorld().strikeLightning(targetBlock.getLocation());
			}
			
			
		}
	}
	
	/**
	 * Applies only to hits made by a player holding the Protection Stick against another player.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		
	    if (event.getDamager() instanceof Player) {
	        Entity victim = event.getEntity();
	        Player damager = (Player)event.getDamager();
	    	  // The held item must match the template exactly, amount included.
	    	  if( damager.getInventory().getItemInHand().equals(pstick)){
	    		  if(victim instanceof Player){
	    			  Location targetLocation = victim.getLocation();
	    			  // The attacker lands 4 blocks above the victim's block, on top of the roof
	    			  // that the loops build at y+3.
	    			  int teto = 4;
	    			  int y3 = +1;
	    			  int tx = (targetLocation.getBlockX());
	    			  int ty = (targetLocation.getBlockY());
	    			  int tz = (targetLocation.getBlockZ());
	    			  // Built from block coordinates, so the location is the block's corner and
	    			  // not its centre.
	    			  Location playerteto = new Location(targetLocation.getWorld(), tx, ty + teto, tz); 
	    			  // The teleport runs before the box is built, so the attacker is already
	    			  // above it when the blocks change.
	    			  damager.teleport(playerteto);
	    			  // The final shape comes from which write lands last. Stone, then glass, then
	    			  // air are set in every inner pass, the air loops run inside the glass loops,
	    			  // and the whole glass and air pattern is rewritten for each of the 150 stone
	    			  // positions. So air beats glass, and both beat stone. The result is a stone
	    			  // box spanning x and z -2..2 and y -2..3, with a glass band in the walls at
	    			  // y+1 and a hollow 3x3x3 space at y 0..2. That leaves a stone floor at y-1
	    			  // and a roof at y+3.
	    			  for (int x = -2 ; x < 3; x++){
	    				  for (int y = -2 ; y < 4; y++){
	    				   	  for (int z = -2 ; z < 3; z++){ 
	    				   		  for (int x3 = -2 ; x3 < 3; x3++){
	    				   			  for (int z3 = -2 ; z3 < 3; z3++){
	    				   				  for (int y1 = 0 ; y1 < 3; y1++){
	    				   					  for (int x2 = -1 ; x2 < 2; x2++){
			    				   				for (int z2 = -1 ; z2 < 2; z2++){
			    			    					//cria a caixa de pedra
			    			    					Location blockloc = new Location(targetLocation.getWorld(), tx + x,  ty + y, tz + z);
			    			    					org.bukkit.block.Block blockplacee = blockloc.getBlock();
			    			    					blockplacee.setType(Material.STONE);
			    			    					
			    			    					Location blocklocglass = new Location(targetLocation.getWorld(), tx + x3,  ty + y3, tz + z3);
			    			    					org.bukkit.block.Block blockplaceglass = blocklocglass.getBlock();
			    			    					blockplaceglass.setType(Material.GLASS);
			    			    					
			    			    					
			    			    					Location blocklocair = new Location(targetLocation.getWorld(), tx + x2,  ty + y1, tz + z2);
			    			    					org.bukkit.block.Block blockplaceair = blocklocair.getBlock();
			    			    					blockplaceair.setType(Material.AIR);
			    			    					// Cancelling the event means the hit itself does no
			    			    					// damage. The loops do 150 × 25 × 27 = 101,250
			    			    					// passes with three setType calls each.
			    			    					event.setCancelled(true);
			    			    				}
	    					   				  }
	    					   				  
	    				    			}
	    						  	 }
	    						  }
	    					     }
	    	              	}
	    	    	 }
	    		  return;
	    		  }
	    	  }
	    }
	}
	/**
	 * Builds the same box around the clicking player, so that player ends up in the 3x3x3 hollow.
	 */
	@EventHandler
	public void onInteract1(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
		    // No target is needed; the box is always centred on the player's own block.
		    if (player.getItemInHand().equals(pstick)) {
		    	// The box uses the player's block coordinates, so the player stands on the stone
		    	// floor at y-1 with air up to y+2.
		    	Location targetLocation = player.getLocation();
		    	int y3 = +1;
		    	int tx = (targetLocation.getBlockX());
		    	int ty = (targetLocation.getBlockY());
		    	int tz = (targetLocation.getBlockZ());
		    	for (int x = -2 ; x < 3; x++){
		    		for (int y = -2 ; y < 4; y++){
		    			for (int z = -2 ; z < 3; z++){ 
		    				for (int x3 = -2 ; x3 < 3; x3++){
		    					for (int z3 = -2 ; z3 < 3; z3++){
		    						for (int y1 = 0 ; y1 < 3; y1++){
		    							for (int x2 = -1 ; x2 < 2; x2++){
	   	    								for (int z2 = -1 ; z2 < 2; z2++){
	   	    									//cria a caixa de pedra
	   	    									Location blockloc = new Location(targetLocation.getWorld(), tx + x,  ty + y, tz + z);
	   	    									org.bukkit.block.Block blockplacee = blockloc.getBlock();
	   	    									blockplacee.setType(Material.STONE);
	   	    									
	   	    									//cria a caixa de vidro
	   	    									Location blocklocglass = new Location(targetLocation.getWorld(), tx + x3,  ty + y3, tz + z3);
	   	    									org.bukkit.block.Block blockplaceglass = blocklocglass.getBlock();
	   	    									blockplaceglass.setType(Material.GLASS);
	   	    									
	   	    									//cria o ar
	   	    									Location blocklocair = new Location(targetLocation.getWorld(), tx + x2,  ty + y1, tz + z2);
	   	    									org.bukkit.block.Block blockplaceair = blocklocair.getBlock();
	   	    									blockplaceair.setType(Material.AIR);
	   	    									// Cancelling stops the normal right-click action of
	   	    									// the held item.
	   	    									event.setCancelled(true);
	   	    								}
		    							}
		    						}
		    					}
		    				}
		    			}
		    		}
		    	}
		    	// Leaves onInteract1 once the box is built.
		    	return;
		    }
		}
	}
	
	/**
	 * Non-players get false, so the server shows the usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		// Compares the alias that was typed, so either name opens the menu.
		if (commandLabel.equalsIgnoreCase("superitens") ||commandLabel.equalsIgnoreCase("si")){
			// When both checks fail, false is returned and the player also gets the usage message.
			if (player.hasPermission(permission) || player.isOp()) {
				player.openInventory(superMenu);
				return true;			}
			return false;
    	}
		return false;
	}
	

}
