/*
 * Receives the platform's Facebook login result and turns each outcome into a Runnable. Success
 * leads to linking, while failure and cancel lead to a notice.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.LoginListener;

class FacebookLoginCallback implements LoginListener {
	final FacebookClickListener parent;
	final Table table;

	FacebookLoginCallback(FacebookClickListener parent, Table table) {
		this.parent = parent;
		this.table = table;
	}

	@Override
	public void onLoginFailed() {
		// postRunnable runs the work on the libGDX render thread, where scene2d changes must
		// happen, whatever thread reports the login.
		Gdx.app.postRunnable(new FacebookFailedRunnable(this));
	}

	@Override
	public void onLoginSucceeded(String userId, String userName,
			String accessToken) {
		// Only the access token is passed on. The user id and name are not used here.
		Gdx.app.postRunnable(new LinkFacebookRunnable(this, accessToken));
	}

	@Override
	public void onLoginCancelled() {
		Gdx.app.postRunnable(new FacebookCancelledRunnable(this));
	}
}
