/*
 * Per-direction verdict on a placed tile, set during board verification.
 */
package com.evtador.client.board;

public enum TileState {
	NONE,
	INCORRECT,
	LETTER,
	WORD,
	WORD_WITH_PREVIOUS_LETTERS
}
