/*
 * Switch-back click in PeekState returns the screen to the find state, whose enter rebuilds the
 * find view or moves on to the word phase.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SwitchBackListener extends ClickListener {
    final PeekState state;

    SwitchBackListener(PeekState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        state.screen.switchState(state.screen.findState);
    }
}
