/*
 * Highlights one cell on the find board, then once half of its 0.5-second duration passes, clears
 * highlights and selects that cell.
 */
package com.evtador.client.screen;

public class FindTapStep extends Step {
	private final int x;
	private final int y;

	public FindTapStep(TutorialScreen tutorial, int x, int y) {
		super(tutorial,0.5f, null);
		this.x = x;
		this.y = y;
	}

	@Override
	public void start() {
		tutorial.selectionView.addHighlight(x, y);
	}

	@Override
	public void finish() {
		tutorial.selectionView.clearHighlights();
		tutorial.selectionModel.select(x, y);
	}
}
