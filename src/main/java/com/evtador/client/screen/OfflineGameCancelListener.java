/*
 * Cancel button of the offline game setup dialog: removes the whole setup window handed in by
 * OfflineGameSetupClickListener, so no offline game starts, then runs ClickListener's own
 * handling.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OfflineGameCancelListener extends ClickListener {
    final OfflineGameSetupClickListener setupListener;
    final Table dialog;

    OfflineGameCancelListener(OfflineGameSetupClickListener setupListener, Table dialog) {
        this.setupListener = setupListener;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
        super.clicked(event, x, y);
    }
}
