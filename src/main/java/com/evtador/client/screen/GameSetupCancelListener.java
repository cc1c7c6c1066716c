/*
 * Cancel button of the online game setup dialog: removes the whole setup window handed in by
 * GameSetupClickListener, so no game request is sent, then runs ClickListener's own handling.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GameSetupCancelListener extends ClickListener {
    final GameSetupClickListener setupListener;
    final Table dialog;

    GameSetupCancelListener(GameSetupClickListener setupListener, Table dialog) {
        this.setupListener = setupListener;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
        super.clicked(event, x, y);
    }
}
