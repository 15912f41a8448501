package me.DalraZo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * Drives the stand-in server's console with LastPosition loaded from its plugin.yml, as a user
 * types the lines.
 */
public class LastPositionTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void workInTemporaryFolder() {
		System.setProperty("user.dir", folder.getRoot().getPath());
	}

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String plugin = new File(LastPosition.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Console.run(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, "UTF-8"), plugin);
		return out.toString("UTF-8");
	}

	@Test
	public void lpWithoutArgumentShowsHelp() throws Exception {
		String out = run("join Alice", "Alice /lp", "/lp");
		assertTrue(out, out.contains("[Alice] /lp tp <player> To teleport to a player's last location!"));
		assertTrue(out, out.contains("[console] Only players can do that!"));
	}
}
