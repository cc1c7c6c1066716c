/*
 * Loads the shipped word lists through the dictionary registry and the game's internal files, then
 * checks single words against them. It also checks that the seed SeedLoader picks is one of those
 * stored in the English seed file. TestGdx.start must run once before any test, because load and
 * the seed test both read through Gdx.files.
 */
package com.evtador.client.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.evtador.client.network.TestGdx;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.resources.DictionaryRegistry;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped dictionaries and seeds, loaded the way the game loads them.
 */
public class ShippedDictionaryTest {

	@BeforeClass
	public static void startGdx() throws IOException {
		TestGdx.start();
	}

	/** Loads the dictionary listed under the given name, as DictionaryLoader does. */
	static WordLookup load(String name) throws IOException {
		// Takes the first registry entry whose name matches exactly and opens its path as an
		// internal file; a name that is not listed fails the test with that name instead of
		// returning null.
		for (DictionaryEntry entry : (ArrayList<DictionaryEntry>) new DictionaryRegistry().sortedDictionaries()) {
			if (entry.name.equals(name)) {
				return WordLookup.load(Gdx.files.internal(entry.path).read());
			}
		}
		throw new AssertionError("not listed: " + name);
	}

	@Test
	public void findsShortWordsAndRejectsOthers() throws IOException {
		WordLookup english = load("English");
		assertTrue(english.containsWord("cat"));
		// The capital letter and the trailing space must not stop the word from being found.
		assertTrue(english.containsWord("Testing "));
		assertFalse(english.containsWord("xqz"));
		assertFalse(english.containsWord("don't"));
	}

	@Test
	public void tellsTwelveLetterWordsApartByTheirLastLetter() throws IOException {
		WordLookup english = load("English");
		assertTrue(english.containsWord("acknowledge"));
		assertTrue(english.containsWord("acknowledged"));
		assertFalse(english.containsWord("acknowledgex"));
	}

	@Test
	public void findsEveryLongWordSharingItsFirstChunk() throws IOException {
		WordLookup english = load("English");
		for (String word : new String[] {"characteristic", "characteristics", "characteristically",
				"characterization", "characterizations"}) {
			assertTrue(word, english.containsWord(word));
		}
		assertFalse(english.containsWord("characteristicx"));
		assertFalse(english.containsWord("characterizationx"));
	}

	@Test
	public void danishHoldsItsOwnLetters() throws IOException {
		WordLookup danish = load("Dansk");
		assertEquals(29, danish.alphabetSize());
		assertTrue(danish.containsWord("æble"));
		assertFalse(danish.containsWord("æblx"));
	}

	@Test
	public void aSeedIsOneOfTheFile() {
		// The file starts with a four-byte count followed by that many eight-byte seeds, read
		// big-endian because that is ByteBuffer's default order.
		ByteBuffer file = ByteBuffer.wrap(Gdx.files.internal("data/seeds/en").readBytes());
		int count = file.getInt();
		long seed = SeedLoader.readSeed("en");
		boolean listed = false;
		for (int i = 0; i < count; i++) {
			// Every seed is read even after a match, and one match anywhere in the file is enough.
			listed |= file.getLong() == seed;
		}
		assertTrue(listed);
	}
}
