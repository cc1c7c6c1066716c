/*
 * Click handler on one search match. It closes the search window and sends an addFriend event for
 * that match's playerID. The reply goes to an AddFriendCallback.
 */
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
		// Three parents up is the SearchClickListener, which supplies the message panel, skin and
		// context for the reply handler.
		AddFriendCallback callback = new AddFriendCallback(this,
				parent.parent.parent.panel,
				parent.parent.parent.skin, parent.parent.parent.context,
				"Adding...");
		// The floating search window is removed before the request. The owner's reference is
		// cleared so that nothing later acts on a detached table.
		parent.parent.parent.owner.inviteTable.remove();
		parent.parent.parent.owner.inviteTable = null;
		ApiRequests.postAuthenticated(parent.parent.parent.context.getRequestQueue(),
				parent.parent.parent.context.getSession(), "parseEvent",
				callback, "type",
				"addFriend",
				"friendID", value.getInt("playerID"));
	}
}
