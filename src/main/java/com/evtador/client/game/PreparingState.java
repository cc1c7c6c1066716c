/*
 * Shows a loading popup until the match is ready. It then builds the two board models and their
 * widgets on the screen and moves to the state that fits the match.
 */
package com.evtador.client.game;

import com.evtador.client.game.board.BoardState;
import com.evtador.client.game.board.BoardWidget;
import com.evtador.client.board.Board;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;

class PreparingState extends GameState {

    PreparingState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "PREPARING";
    }

    @Override
    void update(float delta) {
        // Polled each frame, nothing happens until isReady is true. After that, every entry into
        // this state replaces the screen's boards with new ones.
        if (screen.match.isReady()) {
            Log.log("Preparing colorGame actor");
            screen.colorGame = new BoardState(screen.dictionary, screen.match);
            screen.wordGame = new Board(screen.dictionary, screen.match);
            screen.colorBoard = new BoardWidget(screen.colorGame, screen.atlas);
            Log.log("Preparing wordGame actor");
            screen.wordBoard = new com.evtador.client.board.BoardWidget(screen.wordGame, screen.atlas);
            // An exhausted match is checked first, so it ends the game even when it is my turn.
            if (screen.match.isExhausted()) {
                screen.switchState(screen.gameEndState);
            } else if (screen.match.isMyTurn()) {
                screen.switchState(screen.findState);
            } else {
                screen.switchState(screen.opponentTurnState);
            }
        }
    }

    @Override
    public void enter() {
        screen.table.reset();
        UiFactory.addPopup(screen.table, "Loading game...", screen.skin);
        screen.table.invalidateHierarchy();
    }
}
