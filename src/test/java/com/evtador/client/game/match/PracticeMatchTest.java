/*
 * Checks that a NetworkMatch created with false writes its seed, and each move as JSON under
 * move_N, into the SaveState preferences. A found word from BoardState and a pass from Board.reset
 * are played, then read back from the store.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.board.Board;
import com.evtador.client.game.board.BoardState;
import com.evtador.client.network.TestGdx;
import com.evtador.client.words.TestSupport;
import com.evtador.client.words.WordLookup;
import org.junit.Test;

import static org.junit.Assert.*;

public class PracticeMatchTest {

	@Test
	public void savesEveryMoveToPreferences() throws Exception {
		TestGdx.start();
		Preferences prefs = Gdx.app.getPreferences("com.evtador.client.SaveState");
		// Cleared first so that move_0 and move_1 can only come from this test.
		prefs.clear();
		NetworkMatch match = new NetworkMatch(false, 42L);
		assertEquals(42L, prefs.getLong("seed"));

		WordLookup words = TestSupport.abWords();
		BoardState find = new BoardState(words, match);
		for (int i = 0; i < 3; i++) {
			find.select(i, 0);
		}
		String word = find.getCurrentWord();
		find.submit();
		// reset on a fresh Board records a pass, which is saved as move_1.
		new Board(words, match).reset();

		JsonValue found = new JsonReader().parse(prefs.getString("move_0"));
		assertEquals("b", found.getString("type"));
		assertEquals(word, found.getString("word"));
		// This match stores the local player as player 0.
		assertEquals(0, found.getInt("playerID"));
		JsonValue pass = new JsonReader().parse(prefs.getString("move_1"));
		assertEquals("n", pass.getString("type"));
		assertEquals(1, pass.getInt("id"));
		// Of the 24 moves a practice game allows, the pass used one; the found word uses none.
		assertEquals(23, match.remaining());
		assertTrue(match.isMyTurn());
	}
}
