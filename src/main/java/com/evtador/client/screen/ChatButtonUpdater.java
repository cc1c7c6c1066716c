/*
 * Keeps the chat button's label in step with the lobby's unread count, so 3 unread shows Chat (3)
 * and 0 shows Chat.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.widgets.ActorCallback;

class ChatButtonUpdater implements ActorCallback{
	
	int lastCount;
	final NavigatorImpl navigator;
	
	ChatButtonUpdater(NavigatorImpl navigator) {
		this.navigator = navigator;
		// Starting at -1 makes the first call set the text, because -1 differs from any count of 0
		// or more.
		lastCount = -1;
	}
	
	@Override
	public void accept(Actor actor) {
		if (navigator.game.lobby != null && lastCount != navigator.game.lobby.getUnreadCount()) {
			if (navigator.game.lobby.getUnreadCount() > 0) {
				((TextButton)actor).setText("Chat ("+navigator.game.lobby.getUnreadCount()+")");
			} else {
				((TextButton)actor).setText("Chat");
			}
			lastCount = navigator.game.lobby.getUnreadCount();
		}
	}
}
