/*
 * Restarts an offline game by navigating to OFFLINE_GAME with the current connection's board type
 * ordinal, so a connection must be set.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetGameListener extends ClickListener {
	final NavigatorImpl navigator;
	
	ResetGameListener(NavigatorImpl navigator) {
		this.navigator = navigator;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		navigator.game.navigator.navigate(ScreenId.OFFLINE_GAME, navigator.getConnection().getBoardType().ordinal());
	};
}
