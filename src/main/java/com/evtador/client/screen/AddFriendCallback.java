package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class AddFriendCallback extends ServerResponseHandler {
	final AddFriendClickListener parent3;

	AddFriendCallback(AddFriendClickListener parent3, Table messageTable,
			Skin skin, Navigator context, String waitMsg) {
		super(messageTable, skin, context, waitMsg);
		this.parent3 = parent3;
	}

	@Override
	public void onData(NetworkRequest request, JsonValue data) {
		// On success, goes to the friends screen.
		parent3.parent.parent2.parent.context.navigate(ScreenId.FRIENDS);
	}

	@Override
	public void resetState() {
		// Also goes to the friends screen here, so the user leaves this dialog either way.
		parent3.parent.parent2.parent.context.navigate(ScreenId.FRIENDS);
	}
}
