/*
 * Accepts the word built on the word board model, then ends immediately.
 */
package com.evtador.client.screen;

public class WordAcceptStep extends Step {
	public WordAcceptStep(TutorialScreen tutorial) {
		super(tutorial, 0, null);
	}

	@Override
	public void start() {
		tutorial.boardModel.accept();
	}
}
