/*
 * Opens the lobby chat on click; it reads game.lobby directly, so a chat must already exist
 * through createChat.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChatButtonListener extends ClickListener {
	final NavigatorImpl navigator;
	
	ChatButtonListener(NavigatorImpl navigator) {
		this.navigator = navigator;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		navigator.game.lobby.showChat();
		super.clicked(event, x, y);
	}
}
