/*
 * Checks the recipes that EmeraldItems adds by crafting 3x3 grids through a Session and comparing
 * each result line, with its enchantments and levels, against the expected text.
 */
package me.DalraZo;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Session;

public class EmeraldItemsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The crafting results of the grids, one line each. */
	private String craft(String... grids) throws Exception {
		String[] lines = new String[grids.length];
		for (int i = 0; i < grids.length; i++) {
			// Each grid is nine characters read row by row, with E, S and _ turned into EMERALD,
			// STICK and AIR; so "E__E__S__" puts two emeralds in the left column with a stick
			// under them.
			lines[i] = "craft " + grids[i].replace("E", "EMERALD ").replace("S", "STICK ").replace("_", "AIR ");
		}
		// Dropping the [INFO] log lines leaves only one result line per grid, in the order given.
		return new Session(folder.getRoot(), EmeraldItems.class).run(lines).replaceAll("\\[INFO\\].*\n", "");
	}

	@Test
	public void swordCraftsInAnyColumnAndOtherGridsGiveNothing() throws Exception {
		// The sword shape is matched in the left and right columns; the upside-down grid and a
		// lone stick both give "no recipe".
		assertEquals("DIAMOND_SWORD x1:0 DAMAGE_ALL 6 FIRE_ASPECT 3\nDIAMOND_SWORD x1:0 DAMAGE_ALL 6 FIRE_ASPECT 3\nno recipe\nno recipe\n",
				craft("E__E__S__", "__E__E__S", "E__S__E__", "S________"));
	}

	@Test
	public void toolsAndArmourCarryTheirEnchantments() throws Exception {
		assertEquals("DIAMOND_PICKAXE x1:0 DIG_SPEED 6 LOOT_BONUS_BLOCKS 4\n" + "DIAMOND_SPADE x1:0 DIG_SPEED 6 LOOT_BONUS_BLOCKS 4\n"
				+ "DIAMOND_AXE x1:0 DIG_SPEED 6 LOOT_BONUS_BLOCKS 4\n" + "DIAMOND_HOE x1:0 DURABILITY 10\n"
				+ "DIAMOND_HELMET x1:0 DURABILITY 6 PROTECTION_ENVIRONMENTAL 6\n" + "DIAMOND_CHESTPLATE x1:0 DURABILITY 6 PROTECTION_ENVIRONMENTAL 6\n"
				+ "DIAMOND_LEGGINGS x1:0 DURABILITY 6 PROTECTION_ENVIRONMENTAL 6\n" + "DIAMOND_BOOTS x1:0 DURABILITY 6 PROTECTION_ENVIRONMENTAL 6\n",
				craft("EEE_S__S_", "_E__S__S_", "_EE_SE_S_", "_EE__S__S", "EEEE_E___", "E_EEEEEEE", "EEEE_EE_E", "___E_EE_E"));
	}
}
