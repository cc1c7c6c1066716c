/*
 * Quick start screen click handler that asks the navigator to switch to the intro screen, passing
 * no extra data.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IntroClickListener extends ClickListener {
    final QuickStartScreen menu;
    final Navigator navigator;

    IntroClickListener(QuickStartScreen menu, Navigator navigator) {
        this.menu = menu;
        this.navigator = navigator;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        navigator.navigate(ScreenId.INTRO);
    }
}
