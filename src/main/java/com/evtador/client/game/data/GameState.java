/*
 * Plain data holder with public fields; the three letter arrays are matched by index, e.g.
 * letters.charAt(2), letterIds[2] and letterStates[2] describe one tile, and an id of 33 is row 2,
 * column 3.
 */
package com.evtador.client.game.data;

import com.evtador.client.game.match.PlayedWord;

/**
 * A preset game to show on the word board: the words each player has played and the letters on
 * the board. letters, letterIds and letterStates hold one entry per letter; a letter id is its
 * board position as row * 15 + column.
 */
public class GameState {
	public PlayedWord[] playerWords;
	public PlayedWord[] opponentWords;
	public String letters;
	public int[] letterIds;
	public int[] letterStates;
}
