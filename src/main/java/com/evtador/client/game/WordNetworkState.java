/*
 * Runs the networked word phase. enter loads the rack into wordGame and sets up the info label and
 * word board, and update polls wordGame's score to rebuild the buttons and label only when it
 * changes. A nonzero score offers accept and clear; zero offers pass and clear.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WordNetworkState extends GameState {

    int lastScore = -1;
    Label wordLabel = null;
    ClickListener acceptListener = new AcceptWordNetworkListener(this);
    ClickListener clearListener = new ClearWordNetworkListener(this);
    ClickListener passListener = new PassWordNetworkListener(this);

    WordNetworkState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "MY TURN WORD NETWORK";
    }

    @Override
    void update(float delta) {
        // The null check stops rebuilds outside this state, since exit clears wordLabel.
        if (wordLabel != null && lastScore != screen.wordGame.getScore()) {
            lastScore = screen.wordGame.getScore();
            if (lastScore != 0) {
                screen.table.layoutActions();
                screen.table.addButton("accept", acceptListener);
                screen.table.addButton("clear", clearListener);
                int wordCount = screen.wordGame.getWordCount();
                // For example, 1 word worth 4 points shows "1 word: 4 pts".
                wordLabel.setText(wordCount + " word" + (wordCount != 1 ? "s" : "") + ": " + lastScore +
                        " pt" + (lastScore != 1 ? "s" : ""));
            } else {
                screen.table.layoutActions();
                screen.table.addButton("pass", passListener);
                screen.table.addButton("clear", clearListener);
                wordLabel.setText("");
            }
        }
    }

    @Override
    public void enter() {
        screen.wordGame.setLetters(screen.match.getGame().getRack());
        // The buttons are built anew for the fresh table, even when the score equals the last one.
        lastScore = -1;
        screen.table.reset();
        wordLabel = screen.table.addInfoLabel();
        screen.table.addFooter(screen.wordBoard);
    }

    @Override
    public void exit() {
        super.exit();
        // Leaving the word phase starts a 0.3 second countdown, which OpponentTurnState.update
        // runs down before showing an ad.
        screen.adDelay = 0.3f;
        wordLabel = null;
    }
}
