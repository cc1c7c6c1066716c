/*
 * Start on the offline setup dialog: navigates to the offline game screen and passes the layout
 * currently selected in the menu's layout picker as screen data.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OfflineGameStartListener extends ClickListener {
    final OfflineGameSetupClickListener setupListener;

    OfflineGameStartListener(OfflineGameSetupClickListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        setupListener.navigator.navigate(ScreenId.OFFLINE_GAME, setupListener.menu.layoutPicker.getSelectedValue());
    }
}
