/*
 * Tests the /suggestion command of Suggestions: a message is stored in the plugin's config file,
 * list prints every entry, clear empties the store, and send, list and clear each have their own
 * node, all of which an op holds.
 */
package me.DalraZo;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Session;

public class SuggestionsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sendStoresTheSuggestionAndOnlyPlayersMaySend() throws Exception {
		Session session = new Session(folder.getRoot(), Suggestions.class);
		// The console cannot send, and /suggestion with no argument prints the usage. The stored
		// line has a reset colour code between the name and the message.
		String out = session.run("join Alice", "op Alice", "Alice /suggestion more trees please", "/suggestion hi", "Alice /suggestion");
		assertTrue(out, out.contains("[Alice] [Suggestions] Thank you for the suggestion!"));
		assertTrue(out, out.contains("[console] [Suggestions] Only players can do that!"));
		assertTrue(out, out.contains("[Alice] /suggestion <message>|list|clear"));
		String file = new String(Files.readAllBytes(session.config("Suggestions").toPath()), "UTF-8");
		assertTrue(file, file.contains("Alice\u00A7r: more trees please"));
	}

	@Test
	public void listShowsEverySuggestionOrSaysThereAreNone() throws Exception {
		String out = new Session(folder.getRoot(), Suggestions.class).run("/suggestion list", "join Alice", "join Bob", "op Alice", "op Bob",
				"Alice /suggestion more trees", "Bob /suggestion a &cred sign", "/suggestion list");
		assertTrue(out, out.contains("[console] [Suggestions] No suggestions yet!"));
		assertTrue(out, out.contains("[console] ==============[Suggestions] ==============\n[console] Alice: more trees\n[console] Bob: a red sign\n[console] ====="));
	}

	@Test
	public void clearEmptiesTheListOrSaysThereIsNothingToClear() throws Exception {
		// After a clear, list reports no suggestions and a second clear has nothing to remove.
		String out = new Session(folder.getRoot(), Suggestions.class).run("join Alice", "op Alice", "Alice /suggestion more trees", "Alice /suggestion clear",
				"Alice /suggestion list", "Alice /suggestion clear");
		assertTrue(out, out.contains("[Alice] [Suggestions] Suggestions cleared!"));
		assertTrue(out, out.contains("[Alice] [Suggestions] No suggestions yet!"));
		assertTrue(out, out.contains("[Alice] [Suggestions] You don't have suggestions to clear!"));
	}

	@Test
	public void eachActionNeedsItsNode() throws Exception {
		// Holding only suggestions.list, Bob is refused send and clear (3 split pieces) but may
		// list, and the list is empty because his send failed.
		String out = new Session(folder.getRoot(), Suggestions.class).run("join Bob", "perm Bob suggestions.list", "Bob /suggestion hello", "Bob /suggestion clear",
				"Bob /suggestion list");
		assertTrue(out, out.split("You dont have permission!").length == 3);
		assertTrue(out, out.contains("[Bob] [Suggestions] No suggestions yet!"));
	}
}
