package com.evtador.client.screen;

import com.evtador.client.game.board.BoardState;
import com.evtador.client.game.board.BoardWidget;

/**
 * Builds the find board on the TutorialGame created by an earlier InitGameStateStep, and shows it
 * under the title.
 */
public class InitFindStep extends Step {
	private final String title;

	public InitFindStep(TutorialScreen tutorial, String title) {
		super(tutorial, 0, null);
		this.title = title;
	}

	@Override
	public void start() {
		tutorial.gameController = new BoardState(tutorial.game2.getStrings(),
				tutorial.tutorialGame);
		tutorial.gameView = new BoardWidget(tutorial.gameController, tutorial.game2.getSettings());
		tutorial.showMessage(tutorial.gameView, title);
	}
}
