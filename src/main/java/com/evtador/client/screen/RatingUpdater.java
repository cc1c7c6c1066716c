/*
 * Fills a ProfileRow with a cached user's name and rating. If the user is null, it shows
 * "Deleted".
 */
package com.evtador.client.screen;

import com.evtador.client.screen.userdata.CachedUser;
import com.evtador.client.screen.userdata.UserCallback;
import com.evtador.client.widgets.ProfileRow;

class RatingUpdater implements UserCallback {
	final PlayerListCallback parent;

	RatingUpdater(PlayerListCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onUser(int playerID, Object tag, CachedUser result) {
		ProfileRow row = (ProfileRow) tag;
		if (result == null) {
			row.setText("Deleted");
		} else {
			// For example, username player1 with rating 1500 gives "player1 (rating: 1500)".
			row.setText(result.username + " (rating: " + result.rating + ")");
		}
	}
}
