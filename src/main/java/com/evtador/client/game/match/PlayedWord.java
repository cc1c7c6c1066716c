package com.evtador.client.game.match;

/**
 * A single word formed (horizontally or vertically) on the board, used in
 * a detailed score breakdown for a move.
 */
public class PlayedWord {
	public String word;
	/**
	 * Points for this word alone, summed into PlacementMove.points().
	 */
	public int points;

	public PlayedWord() {
	}

	public PlayedWord(String word, int points) {
		this.word = word;
		this.points = points;
	}
}
