/*
 * Copies the tutorial game's rack into the word board model, which InitWordStep must have created.
 */
package com.evtador.client.screen;

public class LoadLetterBankStep extends Step {
	public LoadLetterBankStep(TutorialScreen tutorial) {
		super(tutorial, 0, null);
	}

	@Override
	public void start() {
		super.start();

		tutorial.boardModel.setLetters(tutorial.tutorialGame.getGame().getRack());
	}
}
