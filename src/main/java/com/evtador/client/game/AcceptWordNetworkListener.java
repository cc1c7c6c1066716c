/*
 * Handles the accept click in the networked word phase. When wordGame.accept() returns true,
 * control passes to the opponent-turn state; on false the word state stays current.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AcceptWordNetworkListener extends ClickListener {
    final WordNetworkState state;

    AcceptWordNetworkListener(WordNetworkState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (state.screen.wordGame.accept()) {
            state.screen.switchState(state.screen.opponentTurnState);
        }
    }
}
