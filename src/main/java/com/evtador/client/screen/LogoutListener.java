/*
 * On click, clears the session, calls the platform's onStop, then goes home, where navigateHome
 * chooses LOGIN or ONLINE_GAMES from the cleared session's state.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;

class LogoutListener extends ClickListener {
	final NavigatorImpl navigator;
	
	LogoutListener(NavigatorImpl navigator) {
		this.navigator = navigator;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		navigator.game.session.clear();
		PlatformHolder.platform.onStop();
		navigator.game.navigateHome();
		super.clicked(event, x, y);
	}
}
