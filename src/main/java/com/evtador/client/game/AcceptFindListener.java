/*
 * Submits the find-phase selection when the accept button is enabled. Once colorGame is complete,
 * it moves to the networked or local word state.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AcceptFindListener extends ClickListener {
    final FindState state;

    AcceptFindListener(FindState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A disabled button still delivers clicks, so this check is what makes them do nothing.
        if (!((TextButton) (event.getListenerActor())).isDisabled()) {
            state.screen.colorGame.submit();
            if (state.screen.colorGame.isComplete()) {
                state.screen.switchState(state.screen.networked ? state.screen.wordNetworkState
                        : state.screen.wordLocalState);
            }
        }
    }
}
