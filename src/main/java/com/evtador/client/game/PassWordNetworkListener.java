/*
 * Pass click in the networked word phase opens a full-screen "Skip turn?" dialog on the screen's
 * table. Its OK and Cancel listeners receive this listener and the dialog table, so they can reach
 * the state and remove the dialog.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.ui.UiFactory;

class PassWordNetworkListener extends ClickListener {
    final WordNetworkState state;

    PassWordNetworkListener(WordNetworkState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        final Table panel = new Table();
        panel.setFillParent(true);
        UiFactory.addTwoButtonDialog(panel, "Skip turn?", "OK", "Cancel",
                new ConfirmSkipNetworkListener(this, panel),
                new CancelSkipNetworkListener(this, panel),
                state.screen.skin
        );
        state.screen.table.addActor(panel);
    }
}
