/*
 * Shows the word board with an empty rack and a switch-back button that returns to the find state.
 * It has no per-frame logic of its own.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PeekState extends GameState {

    public ClickListener switchBackListener = new SwitchBackListener(this);

    PeekState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "MY TURN PEEK";
    }

    @Override
    public void enter() {
        screen.wordGame.setLetters(new char[0]);
        screen.table.reset();
        screen.table.addButton("switch back", switchBackListener);
        screen.table.addFooter(screen.wordBoard);
    }
}
