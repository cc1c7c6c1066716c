/*
 * Reply handler for one name search. It drops replies that are out of date. Otherwise it rebuilds
 * the result table with one checkbox per match, labelled with the username, and each checkbox adds
 * that user as a friend.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.ui.UiFactory;

class SearchResultCallback extends ServerResponseHandler {
	final SearchTextListener parent;
	final int seq;

	SearchResultCallback(SearchTextListener parent, Table messageTable,
			Skin skin, Navigator context, int seq) {
		super(messageTable, skin, context);
		this.parent = parent;
		this.seq = seq;
	}

	@Override
	public void onData(NetworkRequest request, JsonValue data) {
		// Out-of-date replies are dropped. For example, a reply tagged 3 is ignored once the
		// owner's counter has reached 5, so older results never overwrite newer ones.
		if (seq != parent.parent.owner.searchSequence) {
			return;
		}
		// Old rows are cleared before the rebuild, so no reply ever shows its matches on top of
		// earlier ones.
		parent.table.clearChildren();
		JsonValue result = data.getChild("matches");
		while (result != null) {
			parent.table.row();
			// Each checkbox listener keeps its match JSON so the click can read its playerID.
			UiFactory.addCheckBox(
					parent.table, parent.parent.skin,
					new AddFriendClickListener(this, result), true)
					.setText(result.getString("username"));
			result = result.next();
		}
	}

	@Override
	public void resetState() {
	}
}
