/*
 * Peek click in the find phase, offered by FindState only while no word is selected. It switches
 * the screen to PeekState.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PeekFindListener extends ClickListener {
    final FindState state;

    PeekFindListener(FindState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        state.screen.switchState(state.screen.peekState);
    }
}
