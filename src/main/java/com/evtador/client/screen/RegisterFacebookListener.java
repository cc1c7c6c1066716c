/*
 * No on the link-account question: opens the Facebook registration screen with the stored Facebook
 * name and token as data, then removes the question from the login form.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RegisterFacebookListener extends ClickListener {
    final LoginResponseHandler handler;

    RegisterFacebookListener(LoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        handler.navigator.navigate(ScreenId.REGISTER_FB, handler.loginScreen.facebookName, handler.loginScreen.facebookToken);
        handler.panel.removeActor(handler.loginScreen.dialog);
    }
}
