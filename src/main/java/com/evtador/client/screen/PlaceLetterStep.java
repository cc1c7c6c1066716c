/*
 * Selects a tile by index, hovers the pointer over it, and places it at (x, y) after half a
 * second.
 */
package com.evtador.client.screen;

public class PlaceLetterStep extends Step {
	private final int letter;
	private final int x;
	private final int y;

	public PlaceLetterStep(TutorialScreen tutorial, int letter, int x, int y) {
		super(tutorial, 1, null);
		this.letter = letter;
		this.x = x;
		this.y = y;
	}

	@Override
	public void start() {
		tutorial.boardModel.selectTile(letter);
		// Hover x is letter * 15 / 7 + 0.5; index 3 gives about 6.93.
		tutorial.boardView.setHoverPoint(letter / 7f * 15 + 0.5f, -1);
	}

	@Override
	public void finish() {
		tutorial.boardModel.placeTile(this.x, this.y);
	}
}
