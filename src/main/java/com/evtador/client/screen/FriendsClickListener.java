/*
 * Game menu click handler that asks the navigator to switch to the friends screen, passing no data
 * along.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FriendsClickListener extends ClickListener {
    final GameMenuScreen menu;
    final Navigator navigator;

    FriendsClickListener(GameMenuScreen menu, Navigator navigator) {
        this.menu = menu;
        this.navigator = navigator;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        navigator.navigate(ScreenId.FRIENDS);
    }
}
