/*
 * Checks the find part's BoardState. select grows a path of grid cells, getCurrentWord and
 * getPoints report on that path, and submit records a SolveResult on the match's game. Because the
 * a/b dictionary accepts any path of three or more cells, the tests are about adjacency, scoring
 * by length and reuse, not spelling.
 */
package com.evtador.client.game.board;

import com.evtador.client.game.match.NetworkMatch;
import com.evtador.client.game.match.SolveResult;
import com.evtador.client.network.TestGdx;
import com.evtador.client.words.TestSupport;
import org.junit.Test;

import static org.junit.Assert.*;

public class BoardStateTest {

	@Test
	public void pathsGoThroughNeighboursAndScoreByLength() throws Exception {
		TestGdx.start();
		// The grid holds only a and b, and every a/b word of 3 to 9 letters is in the dictionary.
		BoardState state = new BoardState(TestSupport.abWords(), new NetworkMatch(false, 5L));
		assertTrue(state.select(0, 0));
		// (2, 0) is not next to (0, 0), so the path keeps its single cell.
		state.select(2, 0);
		assertEquals(1, state.getCurrentWord().length());
		state.select(1, 1);
		state.select(1, 1);
		state.select(0, 0);
		assertEquals(2, state.getCurrentWord().length());
		// (7, 1) is far from (1, 1): select returns false and the whole path is cleared.
		assertFalse(state.select(7, 1));
		assertEquals("", state.getCurrentWord());

		// Seven cells along row 0, then back along row 1.
		int[][] path = {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {5, 0}, {6, 0}, {6, 1}, {5, 1}};
		// Lengths 1 and 2 score 0. From 3 cells on, the points grow faster than the length,
		// reaching 18 at 9 cells.
		int[] points = {0, 0, 1, 1, 2, 3, 5, 11, 18};
		for (int i = 0; i < path.length; i++) {
			state.select(path[i][0], path[i][1]);
			assertEquals("length " + (i + 1), points[i], state.getPoints());
		}
	}

	@Test
	public void aWordScoresOnlyOnce() throws Exception {
		TestGdx.start();
		NetworkMatch match = new NetworkMatch(false, 5L);
		BoardState state = new BoardState(TestSupport.abWords(), match);
		// Cells (0, 2), (1, 2) and (2, 2) make a three-letter word worth 1.
		for (int i = 0; i < 3; i++) {
			state.select(i, 2);
		}
		String word = state.getCurrentWord();
		state.submit();
		SolveResult found = (SolveResult) match.getGame().lastEvent();
		assertEquals(word, found.word);
		assertEquals(1, found.points);
		assertEquals(3, found.positions.length);
		// After the submit, exactly three slots of getTiles are non-null, one for each letter of
		// the word.
		assertEquals(3, state.getTiles().length - countEmpty(state));

		for (int i = 0; i < 3; i++) {
			state.select(i, 2);
		}
		// The path is valid, but the word was already scored, so it is worth nothing now.
		assertEquals(0, state.getPoints());
		assertEquals(BoardCell.ALREADY_USED, state.getCell(0, 2).state);
		state.submit();
		// No new event is recorded: the second submit is ignored.
		assertSame(found, match.getGame().lastEvent());
	}

	/**
	 * Counts the null slots of getTiles.
	 */
	static int countEmpty(BoardState state) {
		int empty = 0;
		for (Object tile : state.getTiles()) {
			if (tile == null) {
				empty++;
			}
		}
		return empty;
	}
}
