/*
 * Runs on the render thread after a Facebook login succeeds. It closes the connecting popup and
 * sends the access token to the server.
 */
package com.evtador.client.screen;

import com.evtador.client.network.ApiRequests;

class LinkFacebookRunnable implements Runnable {
	final FacebookLoginCallback parent;
	final String token;

	LinkFacebookRunnable(FacebookLoginCallback parent, String token) {
		this.parent = parent;
		this.token = token;
	}

	@Override
	public void run() {
		// parent.parent is the click listener, whose host table, skin and context go to the reply
		// handler along with the "Updating..." text.
		LinkFacebookCallback callback = new LinkFacebookCallback(this,
				parent.parent.table,
				parent.parent.skin, parent.parent.context,
				"Updating...");
		parent.table.remove();
		// editUser carries the token under FBAccessToken, with type editFBID.
		ApiRequests.postAuthenticated(parent.parent.context.getRequestQueue(),
				parent.parent.context.getSession(), "editUser", callback,
				"FBAccessToken",
				token, "type",
				"editFBID");
	}
}
