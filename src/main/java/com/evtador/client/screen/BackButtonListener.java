/*
 * Sends the user home when clicked, which is the online games list when logged in and the login
 * screen otherwise.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackButtonListener extends ClickListener {
	final NavigatorImpl navigator;
	
	BackButtonListener(NavigatorImpl navigator) {
		this.navigator = navigator;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		navigator.game.navigateHome();
		super.clicked(event, x, y);
	};
}
