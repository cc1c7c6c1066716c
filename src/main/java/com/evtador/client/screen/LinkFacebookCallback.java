/*
 * Reply handler for the editUser request that links Facebook. On data it tells the platform that
 * the link succeeded.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.PlatformHolder;
import com.evtador.client.network.NetworkRequest;

class LinkFacebookCallback extends ServerResponseHandler {
	final LinkFacebookRunnable parent;

	LinkFacebookCallback(LinkFacebookRunnable parent, Table messageTable,
			Skin skin, Navigator context, String waitMsg) {
		super(messageTable, skin, context, waitMsg);
		this.parent = parent;
	}

	@Override
	public void onData(NetworkRequest request, JsonValue data) {
		// The platform is notified only once the server has accepted the token.
		PlatformHolder.platform.onFacebookLinked();
	}

	@Override
	public void resetState() {
	}
}
