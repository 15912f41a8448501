/*
 * Registers emerald crafting recipes for nine diamond tools and armor pieces that carry
 * enchantments above the usual levels. Each field holds one result stack; onEnable enchants that
 * stack, builds a ShapedRecipe from it, maps the pattern characters to materials and adds the
 * recipe to the server. Each stack is enchanted before its recipe is created from it, so the
 * recipe is built from the finished item.
 */
package me.DalraZo;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class EmeraldItems extends JavaPlugin implements Listener{
	
	/**
	 * Result stacks are fields rather than locals, but each is configured and used only inside
	 * onEnable.
	 */
	private ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
	private ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
	private ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
	private ItemStack hoe = new ItemStack(Material.DIAMOND_HOE);
	private ItemStack shovel = new ItemStack(Material.DIAMOND_SPADE);
	private ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
	private ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
	private ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
	private ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
	
	public void onEnable() {

		// addUnsafeEnchantment skips Bukkit's level and item checks, which is what allows levels
		// such as Sharpness 6 and Fire Aspect 3, both above their normal maximum of 5 and 2.
		this.sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 6);
		this.sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 3);
		ShapedRecipe emeraldSword = new ShapedRecipe(sword);
		// Each string is one grid row, top to bottom: emerald, emerald, stick in a single column,
		// so the recipe is one slot wide and can go in any column.
		emeraldSword.shape(new String [] {"E","E","S"});
		emeraldSword.setIngredient('E', Material.EMERALD);
		emeraldSword.setIngredient('S', Material.STICK);
		getServer().addRecipe(emeraldSword);
		
		this.pickaxe.addUnsafeEnchantment(Enchantment.DIG_SPEED, 6);
		this.pickaxe.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 4);
		ShapedRecipe emeraldPickaxe = new ShapedRecipe(pickaxe);
		// all rows must have the same width for the shape to register correctly
		emeraldPickaxe.shape(new String [] {"EEE"," S "," S "});
		emeraldPickaxe.setIngredient('E', Material.EMERALD);
		emeraldPickaxe.setIngredient('S', Material.STICK);
		getServer().addRecipe(emeraldPickaxe);
		
		this.shovel.addUnsafeEnchantment(Enchantment.DIG_SPEED, 6);
		this.shovel.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 4);

		ShapedRecipe eshovel = new ShapedRecipe(shovel);
		// Spaces are empty slots and need no setIngredient call; only characters used in the shape
		// must be mapped.
		eshovel.shape(new String [] {" E "," S "," S "});
		eshovel.setIngredient('E', Material.EMERALD);
		eshovel.setIngredient('S', Material.STICK);
		getServer().addRecipe(eshovel);
		
		this.axe.addUnsafeEnchantment(Enchantment.DIG_SPEED, 6);
		this.axe.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 4);
		ShapedRecipe emeraldAxe = new ShapedRecipe(axe);
		emeraldAxe.shape(new String [] {" EE"," SE"," S "});
		emeraldAxe.setIngredient('E', Material.EMERALD);
		emeraldAxe.setIngredient('S', Material.STICK);
		getServer().addRecipe(emeraldAxe);
		
		// The hoe gets Unbreaking 10 and no other enchantment, unlike the other tools.
		this.hoe.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		ShapedRecipe ehoe = new ShapedRecipe(hoe);
		ehoe.shape(new String [] {"EE"," S"," S"});
		ehoe.setIngredient('E', Material.EMERALD);
		ehoe.setIngredient('S', Material.STICK);
		getServer().addRecipe(ehoe);
		
		this.helmet.addUnsafeEnchantment(Enchantment.DURABILITY, 6);
		this.helmet.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 6);
		ShapedRecipe ehelmet = new ShapedRecipe(helmet);
		// The armor recipes map only 'E', so every non-space cell must be an emerald, for example
		// eight for the chestplate.
		ehelmet.shape(new String [] {"EEE","E E","   "});
		ehelmet.setIngredient('E', Material.EMERALD);
		getServer().addRecipe(ehelmet);
		
		this.chestplate.addUnsafeEnchantment(Enchantment.DURABILITY, 6);
		this.chestplate.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 6);
		ShapedRecipe echestplate = new ShapedRecipe(chestplate);
		echestplate.shape(new String [] {"E E","EEE","EEE"});
		echestplate.setIngredient('E', Material.EMERALD);
		getServer().addRecipe(echestplate);
		
		this.leggings.addUnsafeEnchantment(Enchantment.DURABILITY, 6);
		this.leggings.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 6);
		ShapedRecipe eleggings = new ShapedRecipe(leggings);
		eleggings.shape(new String [] {"EEE","E E","E E"});
		eleggings.setIngredient('E', Material.EMERALD);
		getServer().addRecipe(eleggings);
		
		this.boots.addUnsafeEnchantment(Enchantment.DURABILITY, 6);
		this.boots.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 6);
		ShapedRecipe eboots = new ShapedRecipe(boots);
		// The blank top row puts the boot pattern in the lower two rows, mirroring the helmet,
		// whose blank row is at the bottom.
		eboots.shape(new String [] {"   ","E E","E E"});
		eboots.setIngredient('E', Material.EMERALD);
		getServer().addRecipe(eboots);
		
		
	}
	
}
