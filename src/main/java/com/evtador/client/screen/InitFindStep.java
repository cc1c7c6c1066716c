/*
 * Creates the find board state from the navigator's dictionary and the tutorial game set up by
 * InitGameStateStep, wraps it in a board widget and shows it under the title.
 */
package com.evtador.client.screen;

import com.evtador.client.game.board.BoardState;
import com.evtador.client.game.board.BoardWidget;

public class InitFindStep extends Step {
	private final String title;

	public InitFindStep(TutorialScreen tutorial, String title) {
		super(tutorial, 0, null);
		this.title = title;
	}

	@Override
	public void start() {
		tutorial.selectionModel = new BoardState(tutorial.navigator.getDictionary(),
				tutorial.tutorialGame);
		tutorial.selectionView = new BoardWidget(tutorial.selectionModel, tutorial.navigator.getAtlasRegions());
		tutorial.showMessage(tutorial.selectionView, title);
	}
}
