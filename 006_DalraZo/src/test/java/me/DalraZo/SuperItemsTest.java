/*
 * Tests each SuperItems item: op Alice opens /si, clicks a slot to take that item into her hand,
 * then uses it, and the test checks blocks, entities, health, time or velocity in the output. Menu
 * slots 0 to 13 hold the items under test, from Protection Stick to Miner Mind.
 */
package me.DalraZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Session.all;

import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Session;

public class SuperItemsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Alice joins as an op, takes the menu item in that slot into her hand and runs the lines. */
	private String holding(int slot, String... lines) throws Exception {
		return new Session(folder.getRoot(), SuperItems.class).run("join Alice\nop Alice\nAlice /si\nAlice click " + slot + "\n" + String.join("\n", lines));
	}

	@Test
	public void menuGivesACopyOfTheClickedItemToPermittedPlayersOnly() throws Exception {
		// The first /si is refused because Bob has no node, so only /superitens and the final /si
		// open the menu. The menu stops at slot 13, so click 15 gives nothing, while click 12 puts
		// the Plane into hand slot 0 with the menu still open and no pickup shown.
		String out = new Session(folder.getRoot(), SuperItems.class).run("join Bob", "Bob /si", "perm Bob superitems.use", "Bob /superitens",
				"Bob click 15", "Bob click 12", "Bob /si", "status Bob");
		assertEquals("Super Itens Super Itens", all(out, "Bob opens \"(.*)\""));
		assertTrue(out, out.contains("  13 DIAMOND_PICKAXE x1:0 \"Miner Mind\"\nBob opens"));
		assertTrue(out, out.endsWith("  open: \"Super Itens\"\n  hand: slot 0 FEATHER x1:0 \"Plane\"\n  slot 0 FEATHER x1:0 \"Plane\"\n"));
		assertFalse(out, out.contains("picks up"));
	}

	@Test
	public void aClickOutsideGivesNothingAndTheMenuStays() throws Exception {
		// A click outside the window, at slot -999, logs no error, gives nothing, and leaves the
		// menu contents unchanged.
		String out = holding(-999, "Alice /si", "status Alice");
		assertFalse(out, out.contains("[SEVERE]"));
		assertTrue(out, out.contains("  0 BLAZE_ROD x1:0 \"Protection Stick\"\n  1 GOLD_AXE"));
		assertTrue(out, out.endsWith("hand: slot 0 AIR x1:0\n"));
	}

	@Test
	public void protectionStickHitBoxesTheTargetInAndPutsTheHitterOnTheRoof() throws Exception {
		// Bob's block 10 64 10 gets a hollow shell from x and z 8 to 12 and y 63 to 67. The walls
		// are stone, with a glass row at y 65, the inside is air, and Alice is put on the roof at
		// 10 68 10. The block at 13 64 10, outside the shell, stays air.
		String out = holding(0, "join Bob", "Bob tp 10.5 64 10.5", "Alice hit Bob", "status Bob", "status Alice", "block 8 63 10", "block 8 64 10",
				"block 8 65 10", "block 10 65 8", "block 9 65 10", "block 10 64 10", "block 11 66 11", "block 12 66 10", "block 10 67 10", "block 10 62 10",
				"block 13 64 10");
		assertTrue(out, out.contains("Bob: world 10.50 64.00 10.50 yaw 0.0 pitch 0.0, velocity 0.00 0.00 0.00\n  SURVIVAL, health 20.0"));
		assertTrue(out, out.contains("Alice: world 10.00 68.00 10.00"));
		assertEquals("STONE STONE GLASS GLASS AIR AIR AIR STONE STONE STONE AIR", all(out, "block \\S+ \\S+ \\S+ (\\w+)"));
	}

	@Test
	public void protectionStickRightClickBoxesTheClickerIn() throws Exception {
		// Alice stands at 0.5 64 0.5, so the same shell is built around her block: glass at 2 65
		// 0, air at her head and a stone roof at y 67.
		assertEquals("GLASS AIR STONE", all(holding(0, "Alice right", "block 2 65 0", "block 0 65 0", "block 0 67 0"), "block \\S+ \\S+ \\S+ (\\w+)"));
	}

	@Test
	public void thorsHammerStrikesTheTargetBlock() throws Exception {
		// The lightning strikes the corner of the target block, 0 65 3.
		assertTrue(holding(1, "setblock 0 65 3 STONE", "Alice right", "entities").contains("LIGHTNING world 0.00 65.00 3.00"));
	}

	@Test
	public void hellLeavesNetherrackAndFireAndIsPlaced() throws Exception {
		// Walking onto the grass at 5 63 5 turns it to netherrack with fire above it, and a right
		// click places the item itself as a netherrack block on top of the stone.
		String out = holding(2, "setblock 5 63 5 GRASS", "Alice move 5.5 64 5.5", "block 5 63 5", "block 5 64 5", "setblock 0 65 3 STONE", "Alice tp 0.5 64 0.5",
				"Alice right", "block 0 66 3");
		assertEquals("NETHERRACK FIRE NETHERRACK", all(out, "block \\S+ \\S+ \\S+ (\\w+)"));
	}

	@Test
	public void snowAndFireMachinesLaunchAndAreNeverPlaced() throws Exception {
		// The fire machine goes into hand slot 1. Both launches start at eye height 65.62, nothing
		// is placed on the stone, and exactly two entities exist.
		String out = holding(3, "Alice /si", "Alice click 4", "setblock 0 65 3 STONE", "Alice right", "Alice hold 1", "Alice right", "block 0 66 3", "entities");
		assertTrue(out, out.contains("block 0 66 3 AIR\nSNOWBALL world 0.50 65.62 0.50\nFIREBALL world 0.50 65.62 0.50\n2 entities"));
	}

	@Test
	public void tntPlacerPrimesTntOnTopOfTheTargetBlock() throws Exception {
		// The first right click has no target block and spawns nothing; the second primes TNT on
		// top of the stone at 0 66 3.
		String out = holding(5, "Alice right", "setblock 0 65 3 STONE", "Alice right", "block 0 66 3", "entities");
		assertTrue(out, out.contains("block 0 66 3 AIR\nPRIMED_TNT world 0.00 66.00 3.00\n1 entities"));
	}

	@Test
	public void chooseAMobGivesAnEggThatSpawnsItsMobAboveTheTarget() throws Exception {
		// The egg menu is checked only at its first and last slots, 0 and 26. Egg slot 3 lands in
		// hand slot 1, and its mob spawns two blocks above the stone's top, at 0 67 3.
		String out = holding(6, "Alice right", "Alice click 3", "Alice hold 1", "setblock 0 65 3 STONE", "Alice right", "entities");
		assertTrue(out, out.contains("Alice opens \"Choose a mob!\"\n  0 MONSTER_EGG x1:92\n"));
		assertTrue(out, out.contains("  26 MONSTER_EGG x1:64\n"));
		assertTrue(out, out.contains("WOLF world 0.00 67.00 3.00\n1 entities"));
	}

	@Test
	public void randomFireworkFliesFromAboveThePlayer() throws Exception {
		String out = holding(7, "Alice right", "entities");
		// The firework starts three blocks above Alice's feet at 0.5 64 0.5 and has a random type,
		// one colour, a trail, a white fade and power 1.
		assertTrue(out, Pattern.compile("FIREWORK world 0.50 67.00 0.50 \\[(BALL|BALL_LARGE|BURST|CREEPER|STAR) \\[\\w+\\] trail fade \\[WHITE\\]\\] power 1\n1 entities")
				.matcher(out).find());
	}

	@Test
	public void jesusFreezesStillWaterUnderThePlayer() throws Exception {
		// Over air at 5 63 5 nothing appears. On still water, the 3x3 around her block freezes, so
		// -1 63 -1 and 1 63 0 become ice, while 2 63 2, two blocks away, stays water.
		String out = holding(8, "Alice move 5.5 64 5.5", "block 5 63 5", "fill -2 63 -2 2 63 2 STATIONARY_WATER", "Alice move 0.5 64 0.5", "block -1 63 -1",
				"block 1 63 0", "block 2 63 2");
		assertEquals("AIR ICE ICE STATIONARY_WATER", all(out, "block \\S+ \\S+ \\S+ (\\w+)"));
	}

	@Test
	public void timeLordCyclesTheWorldTime() throws Exception {
		// Each use adds 6000, and 18000 plus 6000 wraps to 0.
		String out = holding(9, "Alice right", "time", "Alice right", "time", "Alice right", "time", "Alice right", "time", "Alice right", "time",
				"Alice right", "time");
		assertEquals("0 6000 12000 18000 0 6000", all(out, "time (\\d+)"));
	}

	@Test
	public void killAuraHurtsPlayersWithinFiveBlocks() throws Exception {
		// From 0.5 64 0.5, Bob at 3 64 4 is about 4.3 blocks away and drops from 20 to 12 health,
		// while Carl, 5.5 blocks away, is untouched.
		String out = holding(10, "join Bob", "join Carl", "Bob tp 3 64 4", "Carl tp 6 64 0.5", "Alice left", "status Bob", "status Carl");
		assertEquals("12.0 20.0", all(out, "health (\\S+),"));
	}

	@Test
	public void treeCreatorGrowsATreeOnTheTargetButNotAtTheSky() throws Exception {
		// Looking straight up finds no block, so nothing grows at 0 70 0. Looking down at 45
		// degrees from eye height 65.62, the view meets the grass at 0 63 2, and logs appear at 0
		// 64 2 and 0 68 2.
		String out = holding(11, "Alice look 0 -90", "Alice right", "block 0 70 0", "setblock 0 63 2 GRASS", "Alice look 0 45", "Alice right", "block 0 64 2",
				"block 0 68 2");
		assertEquals("AIR LOG LOG", all(out, "block \\S+ \\S+ \\S+ (\\w+)"));
	}

	@Test
	public void planeSetsTheVelocityToTheViewTimesTwoEachTick() throws Exception {
		String out = holding(12, "tick 1", "status Alice", "Alice look 90 0", "tick 1", "status Alice");
		// Yaw 0 gives the view (0, 0, 1), which becomes 0 0 2 when doubled. Yaw 90 gives (-sin 90,
		// 0, cos 90) = (-1, 0, 0), which becomes -2 0 0.
		assertEquals("0.00 0.00 2.00 -2.00 0.00 0.00", all(out, "velocity (.*)"));
	}

	@Test
	public void minerMindBreaksTheTargetBlock() throws Exception {
		// The stone that Alice targets becomes air.
		assertTrue(holding(13, "setblock 0 65 3 STONE", "Alice right", "block 0 65 3").contains("block 0 65 3 AIR"));
	}
}
