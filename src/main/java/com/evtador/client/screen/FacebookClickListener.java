/*
 * Starts the Facebook account link. A click shows a connecting popup and then asks the platform to
 * log in. The result goes to a FacebookLoginCallback, which keeps this listener so later steps can
 * use its table, skin and context.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;
import com.evtador.client.ui.UiFactory;

class FacebookClickListener extends ClickListener {
	final FriendsInviteDialog owner;
	final Table table;
	final Skin skin;
	final Navigator context;

	FacebookClickListener(FriendsInviteDialog owner, Table table, Skin skin,
			Navigator context) {
		super();
		this.owner = owner;
		this.table = table;
		this.skin = skin;
		this.context = context;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The popup is kept so the failure, cancel or link step can remove it.
		final Table dialog = UiFactory.addPopup(table,
				"Connecting to Facebook...", skin);
		PlatformHolder.platform.loginWithFacebook(
				new FacebookLoginCallback(this, dialog));
	}
}
