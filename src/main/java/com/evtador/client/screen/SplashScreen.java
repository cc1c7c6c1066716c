/*
 * Adds no UI of its own: after the platform's splash preparation it sends a logged-in session to
 * the online games screen and any other to the login screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.PlatformHolder;

public class SplashScreen extends DialogContent {
    @Override
    public void reset() {
    }

    @Override
    public void build(Table target, Navigator navigator, Object... data) {
        PlatformHolder.platform.prepareSplash();
        if (!navigator.getSession().isLoggedIn()) {
            navigator.navigate(ScreenId.LOGIN);
        } else {
            navigator.navigate(ScreenId.ONLINE_GAMES);
        }
    }
}
