/*
 * Yes on the link-account question: the login status label tells the user to sign in with their
 * game login and names the Facebook account, and the question dialog is removed from the login
 * form.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LinkAccountClickListener extends ClickListener {
    final LoginResponseHandler handler;

    LinkAccountClickListener(LoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        handler.statusLabel.setText("Please use your login/password to log in and link your account \"" + handler.loginScreen.facebookName + "\"");
        handler.panel.removeActor(handler.loginScreen.dialog);
    }
}
