/*
 * Sets a user-cache image as the avatar of the ProfileRow that was passed as the request tag.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtador.client.screen.userdata.UserImageCallback;
import com.evtador.client.widgets.ProfileRow;

/**
 * Unlike AvatarCallback, it casts the tag and applies the result without checking for null.
 */
class AvatarUpdater implements UserImageCallback {
	final FriendsInviteDialog owner;

	AvatarUpdater(FriendsInviteDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onImage(int playerID, Object tag, TextureRegion result) {
		((ProfileRow) tag).setAvatar(result);
	}
}
