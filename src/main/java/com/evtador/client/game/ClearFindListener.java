/*
 * Clear click in the find phase empties colorGame's selection. FindState.update rebuilds its
 * buttons if the word or points it polls have changed.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearFindListener extends ClickListener {
    final FindState state;

    ClearFindListener(FindState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        state.screen.colorGame.clearSelection();
    }
}
