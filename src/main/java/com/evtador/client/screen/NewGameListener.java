/*
 * Opens the INVITE screen on click through the game's navigator, then lets ClickListener finish
 * its own click handling.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NewGameListener extends ClickListener {
	final NavigatorImpl navigator;

	NewGameListener(NavigatorImpl navigator) {
		this.navigator = navigator;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		navigator.game.navigator.navigate(ScreenId.INVITE);
		super.clicked(event, x, y);
	};
}
