/*
 * Runs the local word phase. enter loads the rack into wordGame and sets up the info label and
 * word board, and update polls wordGame's score to rebuild the buttons and label only when it
 * changes. A nonzero score offers accept and clear; zero offers pass and clear.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WordLocalState extends GameState {

    int lastScore = -1;
    Label wordLabel = null;
    ClickListener acceptListener = new AcceptWordLocalListener(this);
    ClickListener clearListener = new ClearWordLocalListener(this);
    ClickListener passListener = new PassWordLocalListener(this);

    WordLocalState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "MY TURN WORD LOCAL";
    }

    @Override
    void update(float delta) {
        // If the match reports its last placement, the turn returns to the find phase before any
        // button update.
        if (screen.match.isLastPlacement()) {
            screen.switchState(screen.findState);
        } else if (wordLabel != null && lastScore != screen.wordGame.getScore()) {
            lastScore = screen.wordGame.getScore();
            // For example, 2 words worth 1 point show "2 words: 1 pt".
            if (lastScore != 0) {
                screen.table.layoutActions();
                screen.table.addButton("accept", acceptListener);
                screen.table.addButton("clear", clearListener);
                int wordCount = screen.wordGame.getWordCount();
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
        // Clearing the label makes update skip its rebuild until enter sets up the next table.
        wordLabel = null;
    }
}
