/*
 * Puts a cached user's username on the ProfileRow given as the request tag.
 */
package com.evtador.client.screen;

import com.evtador.client.screen.userdata.CachedUser;
import com.evtador.client.screen.userdata.UserCallback;
import com.evtador.client.widgets.ProfileRow;

class NameUpdater implements UserCallback {
	final FriendsInviteDialog owner;

	NameUpdater(FriendsInviteDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onUser(int playerID, Object tag, CachedUser result) {
		((ProfileRow) tag).setText(result.username);
	}
}
