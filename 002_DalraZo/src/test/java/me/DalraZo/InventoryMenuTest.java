/*
 * Drives InventoryMenu, with SuperItems loaded as well, through Session scripts in which players
 * join, get nodes or op, open /staffmenu and click slots. Each test then checks the printed
 * output, often by using all to collect one regex group from every match. A menu is reached by a
 * path of slots, so a list of slots given to menu walks from the Staff Menu down through the
 * sub-menus.
 */
package me.DalraZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Session.all;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Session;

public class InventoryMenuTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		// SuperItems has to be loaded because toolsMenuClearsHealsAndFeeds fills Alice's inventory
		// from its /si menu.
		return new Session(folder.getRoot(), InventoryMenu.class, SuperItems.class).run(lines);
	}

	/** Alice joins as an op and runs the lines. */
	private String asOp(String... lines) throws Exception {
		return run("join Alice\nop Alice\n" + String.join("\n", lines));
	}

	/** The lines by which Alice opens the Staff Menu and clicks the slots one after another. */
	private static String menu(int... slots) {
		// For example, menu(3, 0, 4) gives four lines: open the menu, click 3 for effects, click 0
		// for speed, then click 4 for a level, which the effects test expects to be SPEED
		// amplifier 4.
		String lines = "Alice /staffmenu";
		for (int slot : slots) {
			lines += "\nAlice click " + slot;
		}
		return lines;
	}

	@Test
	public void bothLabelsOpenTheMenuForItsNodeOnly() throws Exception {
		// Alice holds only staffmenu.menu, Bob holds nothing, and the last line has no player
		// name, so it comes from the console, which is refused.
		String out = run("join Alice", "join Bob", "perm Alice staffmenu.menu", "Alice /staffmenu", "Alice /menustaff", "Bob /staffmenu", "/staffmenu");
		assertEquals("Staff Menu Staff Menu", all(out, "Alice opens \"(.*)\""));
		assertTrue(out, out.contains("  5 PAINTING x1:0 \"Admin tools\""));
		assertTrue(out, out.contains("[Bob] You don't have permission to acces Staff Menu"));
		assertTrue(out, out.contains("[console] This command only be run by a player"));
	}

	@Test
	public void eachItemOpensItsMenuWithItsNodeAndBackGoesOneLevelUp() throws Exception {
		// Trace: slot 0 (gamemode) is refused. Then 3 opens Effects, 0 opens Effect level, 17 goes
		// back, 8 goes back to the Staff Menu, 4 opens Spawn mobs, 25 opens Extra mobs, 8 goes
		// back, 26 goes back, and 5 (admin tools) is refused. After that refusal nothing is left
		// open.
		String out = run("join Alice", "perm Alice staffmenu.menu", "perm Alice staffmenu.effectsmenu", "perm Alice staffmenu.spawnmenuall",
				"perm Alice staffmenu.extramobsall", menu(0), menu(3, 0, 17, 8, 4, 25, 8, 26, 5), "status Alice");
		assertEquals("Staff Menu Staff Menu Effects menu Effect level Effects menu Staff Menu Spawn mobs menu Extra mobs Spawn mobs menu Staff Menu",
				all(out, "Alice opens \"(.*)\""));
		assertTrue(out, out.contains("[Alice] You don't have permission to access gamemode menu"));
		assertTrue(out, out.contains("[Alice] You don't have permission to admin tools menu"));
		assertTrue(out, out.contains("open: nothing"));
	}

	@Test
	public void theAllNodeOpensEveryMenu() throws Exception {
		// With the all node every branch opens, and slot 8 is the back button in the gamemode,
		// time, tools, extra mobs and admin menus.
		String out = run("join Alice", "perm Alice staffmenu.all", menu(0, 8, 1, 8, 2, 8, 4, 25, 8, 26, 5, 8));
		assertEquals("Staff Menu Gamemode menu Staff Menu Time in the world Staff Menu Tools menu Staff Menu Spawn mobs menu Extra mobs Spawn mobs menu"
				+ " Staff Menu AdminTools menu Staff Menu", all(out, "Alice opens \"(.*)\""));
	}

	@Test
	public void gamemodeMenuSetsTheGameMode() throws Exception {
		// Gamemode slots 1, 2 and 0 give creative, adventure and survival.
		String out = asOp(menu(0, 1), "status Alice", menu(0, 2), "status Alice", menu(0, 0), "status Alice");
		assertEquals("creative adventure survival", all(out, "Gamemode changed to (\\w+)"));
		assertEquals("CREATIVE ADVENTURE SURVIVAL", all(out, "  (\\w+), health"));
	}

	@Test
	public void timeMenuClocksSetTheWorldTime() throws Exception {
		// Each of the eight clocks is opened in its own script line; clock slot n sets the time to
		// n times 3000, so slot 1 gives 3000, which the menu reports as 3:00 AM.
		String[] lines = new String[8];
		for (int slot = 0; slot < 8; slot++) {
			lines[slot] = menu(1, slot) + "\ntime";
		}
		String out = asOp(lines);
		assertEquals("0 3000 6000 9000 12000 15000 18000 21000", all(out, "time (\\d+)"));
		assertTrue(out, out.contains("[Alice] Time changed to 3:00 AM"));
	}

	@Test
	public void toolsMenuTogglesFlight() throws Exception {
		// Clicking the same tools slot twice turns flight on and then off.
		String out = asOp(menu(2, 0), "status Alice", menu(2, 0), "status Alice");
		assertEquals("on off", all(out, "Fly mode set to (\\w+)"));
		assertEquals("true false", all(out, "flying (\\w+)"));
	}

	@Test
	public void toolsMenuClearsHealsAndFeeds() throws Exception {
		// Bob's hit drops Alice to 19.0 health, and /si puts items into her slots 0 and 1.
		// Splitting at the heal message separates the state before the tools (before[0]) from the
		// state after tools slots 2, 3 and 1 have healed, fed and cleared her.
		String out = asOp("join Bob", "Bob hit Alice", "Alice /si", "Alice click 0", "Alice /si", "Alice click 1", "status Alice", menu(2, 2), menu(2, 3),
				menu(2, 1), "status Alice");
		String[] before = out.split("\\[Alice\\] Your heal");
		assertTrue(out, before[0].contains("health 19.0") && before[0].contains("  slot 1 GOLD_AXE"));
		assertTrue(out, out.contains("[Alice] Your hungry has been restored\n"));
		assertTrue(out, out.contains("[Alice] All items in your inventory has been cleared\n"));
		assertTrue(out, before[1].contains("health 20.0, food 20"));
		assertFalse(out, before[1].contains("  slot "));
	}

	@Test
	public void effectsMenuGivesEffectsAtTheirLevels() throws Exception {
		// Effect slots 0 to 3 are speed, jump, night vision and invisibility. A level slot n gives
		// amplifier n, which is reported as level n+1, for 999999 ticks. Giving speed again at
		// slot 0 replaces amplifier 4, and speed is then listed after invisibility.
		String out = asOp(menu(3, 0, 4), menu(3, 1, 9), menu(3, 2), menu(3, 3), "status Alice", menu(3, 0, 0), "status Alice");
		assertTrue(out, out.contains("  effect SPEED amplifier 4 for 999999 ticks\n  effect JUMP amplifier 9 for 999999 ticks\n"
				+ "  effect NIGHT_VISION amplifier 0 for 999999 ticks\n  effect INVISIBILITY amplifier 0 for 999999 ticks\n"));
		assertTrue(out, out.contains("[Alice] Given effect SPEED level 1 forever"));
		assertTrue(out, out.endsWith("  effect INVISIBILITY amplifier 0 for 999999 ticks\n  effect SPEED amplifier 0 for 999999 ticks\n"
				+ "  open: nothing\n  hand: slot 0 AIR x1:0\n[INFO] [StaffMenu] StaffMenu has been desactived!\n"));
	}

	@Test
	public void effectsClearRemovesEveryEffect() throws Exception {
		// Slot 7 of the effects menu removes the night vision and jump given just before it.
		String out = asOp(menu(3, 2), menu(3, 1, 0), menu(3, 7), "status Alice");
		assertTrue(out, out.contains("[Alice] All effects has been cleared"));
		assertFalse(out, out.contains("  effect "));
	}

	@Test
	public void spawnMenusSpawnEveryMobAtTheClicker() throws Exception {
		// That makes 32 lines: one teleport, 24 spawn-menu slots, 6 extra-mob slots and the entity
		// listing. Every mob is expected at Alice's position, 5 70 5.
		String[] lines = new String[32];
		lines[0] = "Alice tp 5 70 5";
		for (int slot = 0; slot < 24; slot++) {
			lines[slot + 1] = menu(4, slot);
		}
		for (int slot = 0; slot < 6; slot++) {
			lines[slot + 25] = menu(4, 25, slot);
		}
		lines[31] = "entities";
		assertEquals("CREEPER SKELETON SPIDER ZOMBIE SLIME GHAST PIG_ZOMBIE ENDERMAN CAVE_SPIDER SILVERFISH BLAZE MAGMA_CUBE BAT WITCH PIG SHEEP COW"
				+ " CHICKEN SQUID WOLF MUSHROOM_COW OCELOT HORSE VILLAGER IRON_GOLEM SNOWMAN GIANT WITHER ENDER_DRAGON ENDER_CRYSTAL",
				all(asOp(lines), "(\\w+) world 5.00 70.00 5.00"));
	}

	@Test
	public void kickMenuKicksThePickedPlayerWithTheNextChatLine() throws Exception {
		// Kick menu slot 1 picks Bob, the second skull after Alice's. Alice's next chat line
		// becomes the reason and is not shown as chat, while "thanks" is shown. Reopening the menu
		// lists only Alice.
		String out = asOp("join Bob", "tick 1", menu(5, 0, 1), "Alice say spamming", "Alice say thanks", "tick 20", menu(5, 0));
		assertEquals("Alice Bob Alice", all(out, "SKULL_ITEM x1:3 \"(\\w+)\""));
		assertTrue(out, out.contains("[Alice] Write the reason of the kick!"));
		assertTrue(out, out.contains("[broadcast] Alice kicked Bob for: spamming\nBob was kicked: Kicked by: Alice! Reason: spamming\nBob left the game"));
		assertEquals("thanks", all(out, "<Alice> (.*)"));
	}

	@Test
	public void aPendingKickIsCancelledByCancel() throws Exception {
		// Saying "cancel" ends the pending kick, so the next line "hi" is broadcast as normal
		// chat.
		String out = asOp("join Bob", "tick 1", menu(5, 0, 1), "Alice say cancel", "Alice say hi");
		assertTrue(out, out.contains("[Alice] You cancelled the kick!\n[broadcast] <Alice> hi"));
	}

	@Test
	public void aPendingKickEndsAfterAboutTwentyOneSeconds() throws Exception {
		// At 20 ticks a second, Bob is still online after 400 ticks (20 s) and the kick has
		// expired by 440 ticks (22 s); the late line is then ordinary chat.
		String out = asOp("join Bob", "tick 1", menu(5, 0, 1), "tick 400", "status Bob", "tick 40", "Alice say late");
		assertTrue(out, out.indexOf("You took too long") > out.indexOf("Bob: world"));
		assertTrue(out, out.contains("[Alice] You took too long to write the reason!\n[broadcast] <Alice> late"));
	}

	@Test
	public void banMenuBansAndUnbanMenuLetsBack() throws Exception {
		// Ban works like kick, taking the next chat line as the reason. Bob's rejoin is refused,
		// and slot 0 of the unban menu, which lists banned players, lets him back in.
		String out = asOp("join Bob", "tick 1", menu(5, 1, 1), "Alice say griefing", "join Bob", "tick 20", menu(5, 2, 0), "join Bob");
		assertTrue(out, out.contains("[broadcast] Alice banned Bob for: griefing\nBob was kicked: Banned by: Alice! Reason: griefing"));
		assertTrue(out, out.contains("Bob cannot join: banned"));
		assertTrue(out, out.contains("Alice opens \"Unban menu\"\n  0 SKULL_ITEM x1:3 \"Bob\"\n[broadcast] Bob unbanned by Alice\nBob joined the game"));
	}
}
