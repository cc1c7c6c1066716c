/*
 * Creates a fresh tutorial game, seeded from the loaded tutorial, and shows the title with no
 * board.
 */
package com.evtador.client.screen;

public class InitGameStateStep extends Step {
	private final String title;

	public InitGameStateStep(TutorialScreen tutorial, String title) {
		super(tutorial, 0, null);
		this.title = title;
	}

	@Override
	public void start() {
		tutorial.tutorialGame = new TutorialGame(tutorial);
		tutorial.showMessage(null, title);
	}
}
