/*
 * Waits while the opponent moves. enter shows the word board with the rack and a fading waiting
 * popup, and update polls the match each frame.
 */
package com.evtador.client.game;

import com.evtador.client.PlatformHolder;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;

class OpponentTurnState extends GameState {

    OpponentTurnState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "OPONENT TURN";
    }

    @Override
    void update(float delta) {
        // Both my turn and an exhausted match go back to PreparingState, which picks the find,
        // opponent or end state.
        if (screen.match.isMyTurn()) {
            screen.switchState(screen.preparingState);
        } else if (screen.match.isExhausted()) {
            screen.switchState(screen.preparingState);
        }
        // The rest of this frame still runs after a switch. The ad is shown once, when adDelay
        // drops to zero or below.
        if (screen.adDelay > 0) {
            Log.log("Time till ad appears:", screen.adDelay);
            screen.adDelay -= delta;
            if (screen.adDelay <= 0) {
                Log.log("Ad appears now");
                PlatformHolder.platform.showAd();
            }
        }
    }

    @Override
    public void enter() {
        screen.table.reset();
        screen.wordGame.setLetters(new char[0]);
        screen.table.addButton("Switch back", null).setVisible(false);
        screen.table.addFooter(screen.wordBoard);
        UiFactory.addFadingPopup(screen.table, "Waiting for opponent move", screen.skin, 5);
        screen.wordGame.setLetters(screen.match.getGame().getRack());
    }
}
