/*
 * Sends a password login when the login button fires its change event, which scene2d buttons do on
 * each click. The request goes through the navigator's request queue, and its reply goes to the
 * shared ServerResponseHandler, which is LoginResponseHandler on the login screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.ui.Log;

class LoginFieldsChangeListener extends ChangeListener {
    final LoginScreen loginScreen;
    final TextField usernameField;
    final TextField passwordField;
    final Navigator navigator;
    final ServerResponseHandler handler;

    LoginFieldsChangeListener(LoginScreen loginScreen, TextField usernameField, TextField passwordField, Navigator navigator, ServerResponseHandler handler) {
        this.loginScreen = loginScreen;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.navigator = navigator;
        this.handler = handler;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Log.lastSegment(usernameField.getText());
        // Username and password are sent as typed, empty strings included; nothing is checked
        // here.
        String username = usernameField.getText();
        String password = passwordField.getText();
        Gdx.input.setOnscreenKeyboardVisible(false);
        ApiRequests.loginWithPassword(navigator.getRequestQueue(), handler, username, password);
    }
}
