/*
 * Local game view for the tutorial: always ready, always the player's turn, never finished,
 * opponent id 0, and accepted words are ignored. It is seeded with the seed loaded from the
 * tutorial script.
 */
package com.evtador.client.screen;

import com.evtador.client.game.match.AbstractListView;
import com.evtador.client.game.match.ComponentBase;

public class TutorialGame extends AbstractListView {
	final TutorialScreen tutorial;

	public TutorialGame(TutorialScreen tutorial) {
		super(new TutorialBoard(tutorial));
		this.tutorial = tutorial;
		setSeed(tutorial.seed);
	}

	@Override
	public void accept(ComponentBase word) {
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isMyTurn() {
		return true;
	}

	@Override
	public int getOpponentId() {
		return 0;
	}
}
