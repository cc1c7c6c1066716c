package com.evtador.client.screen;

import com.evtador.client.board.Board;
import com.evtador.client.board.BoardWidget;

/**
 * Builds the word board and view on the current TutorialGame, and shows them under the title.
 */
public class InitWordStep extends Step {
	private final String title;

	public InitWordStep(TutorialScreen tutorial, String title) {
		super(tutorial, 0, null);
		this.title = title;
	}

	@Override
	public void start() {
		tutorial.dictionaryModel = new Board(tutorial.game2.getStrings(),
				tutorial.tutorialGame);
		tutorial.dictionaryView = new BoardWidget(tutorial.dictionaryModel,
				tutorial.game2.getSettings());
		tutorial.showMessage(tutorial.dictionaryView, title);
	}
}
