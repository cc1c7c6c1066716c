/*
 * Handles the server reply to an add-friend request. On data or on reset, it reaches the Navigator
 * through its chain of parent listeners and goes to the friends screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class AddFriendCallback extends ServerResponseHandler {
	final AddFriendClickListener parent;

	AddFriendCallback(AddFriendClickListener parent, Table messageTable,
			Skin skin, Navigator context, String waitMsg) {
		super(messageTable, skin, context, waitMsg);
		this.parent = parent;
	}

	@Override
	public void onData(NetworkRequest request, JsonValue data) {
		// The chain runs from the click listener through SearchResultCallback and
		// SearchTextListener to SearchClickListener, which owns the context.
		parent.parent.parent.parent.context.navigate(ScreenId.FRIENDS);
	}

	@Override
	public void resetState() {
		// A reset also leaves for the friends screen, the same as a successful reply.
		parent.parent.parent.parent.context.navigate(ScreenId.FRIENDS);
	}
}
