/*
 * Rematch button on the draw popup. After ClickListener's own handling, it asks the screen to post
 * a newGame event.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RematchDrawListener extends ClickListener {
    final GameEndState state;

    RematchDrawListener(GameEndState state) {
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        state.screen.sendNewGameEvent();
    }
}
