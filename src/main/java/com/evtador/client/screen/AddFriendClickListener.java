package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.ApiRequests;

class AddFriendClickListener extends ClickListener {
	final SearchResultCallback parent;
	final JsonValue value;

	AddFriendClickListener(SearchResultCallback parent, JsonValue value) {
		super();
		this.parent = parent;
		this.value = value;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AddFriendCallback callback = new AddFriendCallback(this,
				parent.parent2.parent.panel,
				parent.parent2.parent.skin, parent.parent2.parent.context,
				"Adding...");
		// The search window closes before the request goes out. The callback shows "Adding..."
		// while waiting.
		parent.parent2.parent.owner.inviteTable.remove();
		parent.parent2.parent.owner.inviteTable = null;
		// The match's playerID is sent as friendID.
		ApiRequests.postAuthenticated(parent.parent2.parent.context.getModel(),
				parent.parent2.parent.context.getSession(), "parseEvent",
				callback, "type",
				"addFriend",
				"friendID", value.getInt("playerID"));
	}
}
