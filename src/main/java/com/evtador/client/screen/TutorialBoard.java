/*
 * Game callback for the tutorial game, keeping a reference to the tutorial screen.
 */
package com.evtador.client.screen;

import com.evtador.client.game.match.GameCallback;

public class TutorialBoard extends GameCallback {
	public TutorialBoard(TutorialScreen tutorial) {
		super(1);
		this.tutorial = tutorial;
	}

	final TutorialScreen tutorial;

}
