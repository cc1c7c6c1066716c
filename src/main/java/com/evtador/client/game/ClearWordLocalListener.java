/*
 * Clear click in the local word phase resets the turn through wordGame.clearTurn().
 * WordLocalState.update rebuilds its buttons if the polled score changes.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearWordLocalListener extends ClickListener {
    final WordLocalState state;

    ClearWordLocalListener(WordLocalState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        state.screen.wordGame.clearTurn();
    }
}
