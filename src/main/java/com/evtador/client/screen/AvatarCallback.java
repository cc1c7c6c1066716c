/*
 * Puts an image from the user cache on a profile row. The tag is the ProfileRow that was passed
 * with the image request.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtador.client.screen.userdata.UserImageCallback;
import com.evtador.client.widgets.ProfileRow;

class AvatarCallback implements UserImageCallback {
	final PlayerListCallback parent;

	AvatarCallback(PlayerListCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onImage(int playerID, Object tag, TextureRegion result) {
		// A null image leaves the row's current avatar unchanged.
		if (result != null) {
			((ProfileRow) tag).setAvatar(result);
		}
	}
}
