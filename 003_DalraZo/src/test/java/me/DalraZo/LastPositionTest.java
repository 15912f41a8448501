/*
 * Tests LastPosition's /lp command through Session scripts: a player's position is saved when they
 * quit, tp teleports to it by name, and remove and removeall delete entries, each behind a node.
 * The second test runs two Sessions over one folder, so the saved location has to survive between
 * them.
 */
package me.DalraZo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Session;

public class LastPositionTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		return new Session(folder.getRoot(), LastPosition.class).run(lines);
	}

	@Test
	public void lpWithoutArgumentShowsHelp() throws Exception {
		// Both a bare /lp and one with three arguments print the help, so splitting on it gives 3
		// pieces; the console gets a players-only reply instead.
		String out = run("join Alice", "Alice /lp", "Alice /lp a b c", "/lp");
		assertTrue(out, out.split("To teleport to a player's last location!").length == 3);
		assertTrue(out, out.contains("[console] Only players can do that!"));
	}

	@Test
	public void quitPositionSurvivesRestartAndTpFindsItIgnoringCase() throws Exception {
		// A fresh Session on the same folder finds Bob's saved 10.5 70 -3.5 from a lowercase
		// "bob", and the reply repeats the name as it was typed.
		run("join Bob", "Bob tp 10.5 70 -3.5", "quit Bob");
		String out = run("join Alice", "op Alice", "Alice /lp tp bob", "status Alice");
		assertTrue(out, out.contains("[Alice] You teleported to bob last location!"));
		assertTrue(out, out.contains("Alice: world 10.50 70.00 -3.50"));
	}

	@Test
	public void tpRefusesWithoutNodeUnknownNameAndMissingName() throws Exception {
		// The first attempt has no node. Once lastposition.tp is held, an unknown name has no
		// location and a missing name prints the usage.
		String out = run("join Alice", "Alice /lp tp Bob", "perm Alice lastposition.tp", "Alice /lp tp Bob", "Alice /lp tp");
		assertTrue(out, out.contains("[Alice] You dont have permission for that!"));
		assertTrue(out, out.contains("[Alice] This player does not have a last location!"));
		assertTrue(out, out.contains("[Alice] /lp tp <player> To teleport"));
	}

	@Test
	public void removeDropsOneEntryAndRemoveAllEmptiesTheList() throws Exception {
		// After Bob and dave (matched from lowercase) are removed, only Carl remains. After
		// removeall even Carl is gone, which makes three failures and 4 split pieces, and the
		// second removeall reports an empty list.
		String out = run("join Bob", "quit Bob", "join Carl", "quit Carl", "join Dave", "quit Dave", "join Alice", "op Alice", "Alice /lp remove Bob",
				"Alice /lp tp Bob", "Alice /lp remove dave", "Alice /lp tp dave", "Alice /lp tp Carl", "Alice /lp removeall yes", "Alice /lp tp Carl",
				"Alice /lp removeall yes");
		assertTrue(out, out.contains("[Alice] You removed Bob last location!"));
		assertTrue(out, out.contains("[Alice] You removed dave last location!"));
		assertTrue(out, out.contains("[Alice] You teleported to Carl last location!"));
		assertTrue(out, out.contains("[Alice] You removed all the last locations!"));
		assertTrue(out, out.split("This player does not have a last location!").length == 4);
		assertTrue(out, out.contains("[Alice] There aren't any last locations saved!"));
	}

	@Test
	public void removeNeedsItsOwnNode() throws Exception {
		// The tp node does not cover remove or removeall: two refusals give 3 pieces, and
		// removeall never gets as far as its empty-list message.
		String out = run("join Alice", "perm Alice lastposition.tp", "Alice /lp remove Bob", "Alice /lp removeall yes");
		assertTrue(out, out.split("You dont have permission for that!").length == 3);
		assertFalse(out, out.contains("last locations saved"));
	}
}
