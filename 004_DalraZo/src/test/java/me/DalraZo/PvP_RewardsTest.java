/*
 * Tests PvP_Rewards with and without Vault loaded. Without Vault the plugin disables itself. With
 * Vault, the first start writes default settings, and a kill then pays the money and items those
 * settings name to killers that hold pvpreward.receive.
 */
package me.DalraZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import net.milkbowl.vault.Vault;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Session;

public class PvP_RewardsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void withoutVaultItDisablesItself() throws Exception {
		String out = new Session(folder.getRoot(), PvP_Rewards.class).run("plugins");
		assertTrue(out, out.contains("[INFO] Vault is not installed or is not enabled!"));
		// Zero listed plugins shows that PvP_Rewards turned itself off after the Vault check.
		assertTrue(out, out.contains("Plugins (0)"));
	}

	@Test
	public void firstStartWritesDefaultsAndAKillPaysWhatTheConfigSays() throws Exception {
		Session session = new Session(folder.getRoot(), PvP_Rewards.class, Vault.class);
		session.run();
		// The same Session is reused: run() with no lines only starts it and writes the defaults,
		// and the edited file is read on the next run. The test expects the two equal item ids to
		// stack as x2 in slot 0 and the third to go in slot 1.
		assertEquals("CanGiveMoney: false\nMoney: 0\nCanGiveItems: true\nItems: []\n", new String(Files.readAllBytes(session.config("PvP_Rewards").toPath()), "UTF-8"));
		Files.write(session.config("PvP_Rewards").toPath(), "CanGiveMoney: true\nMoney: 100\nCanGiveItems: true\nItems: [388, 388, 322]\n".getBytes("UTF-8"));
		String out = session.run("join Alice", "join Bob", "perm Alice pvpreward.receive", "Alice kill Bob", "status Alice");
		assertTrue(out, out.contains("[console] Alice now has 100.0"));
		assertTrue(out, out.contains("slot 0 EMERALD x2:0\n  slot 1 GOLDEN_APPLE x1:0"));
	}

	@Test
	public void aKillerWithoutTheNodeGetsNothing() throws Exception {
		// Alice has no node here, so the kill pays no money and her hand stays empty.
		String out = new Session(folder.getRoot(), PvP_Rewards.class, Vault.class).run("join Alice", "join Bob", "Alice kill Bob", "status Alice");
		assertFalse(out, out.contains("now has"));
		assertTrue(out, out.contains("hand: slot 0 AIR x1:0\n"));
	}
}
