/*
 * Builds the word board model from the navigator's dictionary and the current tutorial game, wraps
 * it in a board widget, and shows it under the title.
 */
package com.evtador.client.screen;

import com.evtador.client.board.Board;
import com.evtador.client.board.BoardWidget;

public class InitWordStep extends Step {
	private final String title;

	public InitWordStep(TutorialScreen tutorial, String title) {
		super(tutorial, 0, null);
		this.title = title;
	}

	@Override
	public void start() {
		tutorial.boardModel = new Board(tutorial.navigator.getDictionary(),
				tutorial.tutorialGame);
		tutorial.boardView = new BoardWidget(tutorial.boardModel,
				tutorial.navigator.getAtlasRegions());
		tutorial.showMessage(tutorial.boardView, title);
	}
}
