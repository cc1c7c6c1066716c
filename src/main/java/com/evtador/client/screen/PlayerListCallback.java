/*
 * Builds the player list from a server reply. For each entry with a player id, it adds a
 * full-width ProfileRow to the friend list. It then asks the user cache for that player's avatar
 * and user data, which fill the row in later. It also attaches a click listener that opens the
 * invite dialog for that player.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.screen.userdata.UserCallback;
import com.evtador.client.widgets.ProfileRow;

class PlayerListCallback extends ServerResponseHandler {
	final FriendsInviteDialog owner;
	final Table friendList;
	final Navigator context;
	final Table contentTable;

	PlayerListCallback(FriendsInviteDialog owner, Table messageTable,
			Skin skin, Navigator context, String waitMsg, Table friendList,
			Table contentTable) {
		super(messageTable, skin, context, waitMsg);
		this.owner = owner;
		this.friendList = friendList;
		this.context = context;
		this.contentTable = contentTable;
	}

	@Override
	public void onData(NetworkRequest request, JsonValue data) {
		// The entries are the children of "return", walked through next() siblings. If "return" is
		// empty or missing, result is null and no rows are added.
		JsonValue result = data.getChild("return");
		// A single RatingUpdater serves every row, because the row comes back as the tag.
		UserCallback ratingUpdater = new RatingUpdater(this);
		while (result != null) {
			// Entries whose playerID is JSON null get no row, for example a record with no player
			// attached.
			if (!result.get("playerID").isNull()) {
				int playerId = result.getInt("playerID");
				// row() is called first so each profile sits on its own line at the full width of
				// the list.
				friendList.row();
				ProfileRow row = new ProfileRow(
						context.getSkin(), false);
				friendList.add(row).width(Value.percentWidth(1.0f, friendList));
				// The avatar slot is laid out before the image is requested, so a quick cache hit
				// has a place to go.
				row.layoutAvatar();
				context.getUserCache().requestImage(playerId, row,
						new AvatarCallback(this));
				row.addListener(new PlayerClickListener(this, playerId));
				// The text is filled in later by RatingUpdater as "username (rating: N)", or as
				// "Deleted".
				context.getUserCache().requestUser(playerId, row,
						ratingUpdater);
			}
			result = result.next();
		}
	}

	@Override
	public void resetState() {
	}
}
