/*
 * Starts Facebook login from the login screen: a click shows a "Connecting to Facebook..." popup
 * and hands the platform a FacebookAuthCallback that holds the popup. The callback reads this
 * listener's fields back, using the screen, table, skin, navigator and the shared server response
 * handler to finish the login.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;
import com.evtador.client.ui.UiFactory;

class FacebookLoginClickListener extends ClickListener {
    final LoginScreen loginScreen;
    final Table table;
    final Skin skin;
    final Navigator navigator;
    final ServerResponseHandler handler;

    FacebookLoginClickListener(LoginScreen loginScreen, Table table, Skin skin, Navigator navigator, ServerResponseHandler handler) {
        this.loginScreen = loginScreen;
        this.table = table;
        this.skin = skin;
        this.navigator = navigator;
        this.handler = handler;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Table dialog = UiFactory.addPopup(table, "Connecting to Facebook...", skin);
        PlatformHolder.platform.startFacebookLogin(new FacebookAuthCallback(this, dialog));
    }
}
