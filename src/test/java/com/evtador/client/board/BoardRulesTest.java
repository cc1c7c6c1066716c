/*
 * Checks the crossword part of a match through Board. Each test sets a rack, selects and places
 * tiles on cells, and then reads the MoveResult and the score before accept hands the move to the
 * NetworkMatch. The shared dictionary knows only crate, roam, or and at, so any other run of
 * letters is an invalid word. A later turn is a new Board on the same match, and it sees the tiles
 * that earlier turns accepted.
 */
package com.evtador.client.board;

import com.evtador.client.game.match.NetworkMatch;
import com.evtador.client.game.match.PlacementMove;
import com.evtador.client.network.TestGdx;
import com.evtador.client.words.TestSupport;
import com.evtador.client.words.WordLookup;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class BoardRulesTest {
	/**
	 * Filled once by setUp after TestGdx.start, and shared by every Board in both tests.
	 */
	static WordLookup words;

	@BeforeClass
	public static void setUp() throws Exception {
		TestGdx.start();
		words = TestSupport.lookup("crate", "roam", "or", "at");
	}

	/** Lays the whole rack in row y from column x on. */
	static void lay(Board board, int x, int y) {
		// Tile i goes to column x + i, so a rack of n letters fills columns x to x + n - 1. Each
		// select must succeed or the test stops there.
		for (int i = 0; i < board.getTiles().length; i++) {
			assertTrue(board.selectTile(i));
			board.placeTile(x + i, y);
		}
	}

	static Board played(NetworkMatch match, String rack) {
		// A new Board per turn on the same match, with the rack given as letters.
		Board board = new Board(words, match);
		board.setLetters(rack.toCharArray());
		return board;
	}

	@Test
	public void scoresBonusSquaresAndTheAllTilesBonus() {
		NetworkMatch match = new NetworkMatch(false, 1L);
		Board board = played(match, "crate");
		lay(board, 3, 7);
		// c (3) on the double letter square (3, 7): 6 + 1 + 1 + 1 + 1, and the whole rack is used: + 20.
		assertEquals(MoveResult.OK, board.getResult());
		assertEquals(30, board.getScore());
		assertTrue(board.accept());
		PlacementMove move = (PlacementMove) match.getGame().lastEvent();
		assertEquals("crate", move.placed);
		// The numbers fit row * 15 + column: (3, 7) gives 7 * 15 + 3 = 108, and the next four
		// columns give 109 to 112.
		assertArrayEquals(new int[] {108, 109, 110, 111, 112}, move.tiles);
		// Rack indices of the tiles used, in laying order.
		assertArrayEquals(new int[] {0, 1, 2, 3, 4}, move.letterBank);
		assertEquals(20, move.bonus);
		assertEquals(30, match.getMyScore());

		// Next turn "roam" runs down from the old r at (4, 7); m (3) lands on the double word square
		// (4, 4). The old r counts without bonus, and x stays on the rack, so no all-tiles bonus.
		board = played(match, "oamx");
		// Tiles 0 to 2 (o, a, m) go into column 4 at rows 6, 5 and 4, next to the r at (4, 7).
		// Tile 3 (x) stays on the rack.
		for (int i = 0; i < 3; i++) {
			board.selectTile(i);
			board.placeTile(4, 6 - i);
		}
		assertEquals(MoveResult.OK, board.getResult());
		assertEquals((1 + 1 + 1 + 3) * 2, board.getScore());
	}

	@Test
	public void crosswordRules() {
		Board board = played(new NetworkMatch(false, 1L), "cr");
		board.selectTile(0);
		board.placeTile(7, 7);
		assertEquals(MoveResult.RULE_2_ERROR, board.getResult());
		board.selectTile(1);
		// (9, 9) shares neither a row nor a column with the tile at (7, 7).
		board.placeTile(9, 9);
		assertEquals(MoveResult.RULE_4_ERROR, board.getResult());
		board.removeTile(9, 9);
		// No select comes first: the tile just taken off (9, 9) is still the one laid, now at (8,
		// 7) beside c.
		board.placeTile(8, 7);
		assertEquals(MoveResult.INVALID_WORD, board.getResult());
		// accept returns false while the board holds an error result.
		assertFalse(board.accept());

		// o and a each make a word with crate's r and t ("or", "at"), but an empty cell splits them.
		NetworkMatch match = new NetworkMatch(false, 1L);
		board = played(match, "crate");
		lay(board, 3, 7);
		board.accept();
		board = played(match, "oa");
		board.selectTile(0);
		// (4, 8) and (6, 8) lie beside crate's r at (4, 7) and t at (6, 7), and (5, 8) between
		// them stays empty.
		board.placeTile(4, 8);
		board.selectTile(1);
		board.placeTile(6, 8);
		assertEquals(MoveResult.RULE_5_ERROR, board.getResult());
		// A placement that breaks a rule scores 0.
		assertEquals(0, board.getScore());
	}
}
