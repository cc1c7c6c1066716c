/*
 * OK button of the networked skip-turn dialog. It resets wordGame, switches to the opponent-turn
 * state and then removes the dialog, reaching the screen through the PassWordNetworkListener that
 * built it.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmSkipNetworkListener extends ClickListener {
    final PassWordNetworkListener listener;
    final Table dialog;

    ConfirmSkipNetworkListener(PassWordNetworkListener listener, Table table) {
        this.listener = listener;
        dialog = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        listener.state.screen.wordGame.reset();
        listener.state.screen.switchState(listener.state.screen.opponentTurnState);
        dialog.remove();
    }
}
