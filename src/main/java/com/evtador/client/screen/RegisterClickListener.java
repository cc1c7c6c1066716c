/*
 * Register button on the login screen: a click asks the navigator to switch to the registration
 * screen, with no form data passed along.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RegisterClickListener extends ClickListener {
    final LoginScreen loginScreen;
    final Navigator navigator;

    RegisterClickListener(LoginScreen loginScreen, Navigator navigator) {
        this.loginScreen = loginScreen;
        this.navigator = navigator;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        navigator.navigate(ScreenId.REGISTER);
    }
}
