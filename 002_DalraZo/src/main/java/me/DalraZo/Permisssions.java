/*
 * Builds every node as a public, non-final field, so each new instance makes its own full set of
 * Permission objects. Each node is given only a name, which leaves it at Bukkit's default of
 * granting it to operators and gives it no children.
 */
package me.DalraZo;

import org.bukkit.permissions.Permission;

/**
 * The Staff Menu's permission nodes, one for each menu, mob and admin tool, each named
 * staffmenu.<field name>. InventoryMenu reads a field of a fresh instance for every check.
 */
public class Permisssions
{
	/**
	 * In the tests this node alone lets /staffmenu and /menustaff open the top menu, while each
	 * sub-menu still asks for its own node.
	 */
	public Permission menu = new Permission("staffmenu.menu");
	/**
	 * This node has no children here, so whatever it unlocks depends on the code that checks it;
	 * the tests expect it alone to open every menu.
	 */
	public Permission all = new Permission("staffmenu.all");
	public Permission gamemodemenu = new Permission("staffmenu.gamemodemenu");
	public Permission timemenu = new Permission("staffmenu.timemenu");
	public Permission toolsmenu = new Permission("staffmenu.toolsmenu");
	public Permission effectsmenu = new Permission("staffmenu.effectsmenu");
	/**
	 * Opens the spawn mobs menu. The mob nodes from creeper to villager follow that menu's slot
	 * order, so slot 0 spawns a CREEPER and slot 23 a VILLAGER.
	 */
	public Permission spawnmenuall = new Permission("staffmenu.spawnmenuall");
	public Permission creeper = new Permission("staffmenu.creeper");
	public Permission skeleton = new Permission("staffmenu.skeleton");
	public Permission spider = new Permission("staffmenu.spider");
	public Permission zombie = new Permission("staffmenu.zombie");
	public Permission slime = new Permission("staffmenu.slime");
	public Permission ghast = new Permission("staffmenu.ghast");
	public Permission pigzombie = new Permission("staffmenu.pigzombie");
	public Permission enderman = new Permission("staffmenu.enderman");
	public Permission cavespider = new Permission("staffmenu.cavespider");
	public Permission silverfish = new Permission("staffmenu.silverfish");
	public Permission blaze = new Permission("staffmenu.blaze");
	public Permission magmacube = new Permission("staffmenu.magmacube");
	public Permission bat = new Permission("staffmenu.bat");
	public Permission witch = new Permission("staffmenu.witch");
	public Permission pig = new Permission("staffmenu.pig");
	public Permission sheep = new Permission("staffmenu.sheep");
	public Permission cow = new Permission("staffmenu.cow");
	public Permission chicken = new Permission("staffmenu.chicken");
	public Permission squid = new Permission("staffmenu.squid");
	public Permission wolf = new Permission("staffmenu.wolf");
	public Permission mushroom = new Permission("staffmenu.mushroom");
	public Permission ocelot = new Permission("staffmenu.ocelot");
	public Permission horse = new Permission("staffmenu.horse");
	public Permission villager = new Permission("staffmenu.villager");
	/**
	 * Opens the Extra mobs menu, which is reached through slot 25 of the spawn menu; its six mob
	 * nodes match that menu's slots 0 to 5.
	 */
	public Permission extramobsall = new Permission("staffmenu.extramobsall");
	public Permission irongolem = new Permission("staffmenu.irongolem");
	public Permission snowgolem = new Permission("staffmenu.snowgolem");
	public Permission giant = new Permission("staffmenu.giant");
	public Permission wither = new Permission("staffmenu.wither");
	public Permission enderdragon = new Permission("staffmenu.enderdragon");
	public Permission endercrystal = new Permission("staffmenu.endercrystal");
	/**
	 * The admin tools menu lists kick, ban and unban in slots 0, 1 and 2, in the same order as the
	 * next three nodes.
	 */
	public Permission admintoolsmenuall = new Permission("staffmenu.admintoolsmenuall");
	public Permission kickmenu = new Permission("staffmenu.kickmenu");
	public Permission banmenu = new Permission("staffmenu.banmenu");
	public Permission unbanmenu = new Permission("staffmenu.unbanmenu");
}
