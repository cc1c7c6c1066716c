/*
 * Drives the find phase of a turn, where the player selects on colorBoard. enter logs the move
 * history and may go straight to the word phase; otherwise it rebuilds the table with an info
 * label and the color board footer. update polls colorGame each frame and rebuilds the action
 * buttons only when the points or current word have changed, so the buttons are not recreated
 * every frame.
 */
package com.evtador.client.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.ui.Log;

import java.util.Iterator;

class FindState extends GameState {

    int lastScore = 0;
    String lastWord = "-1";
    Label scoreLabel = null;
    ClickListener acceptListener = new AcceptFindListener(this);
    ClickListener peekListener = new PeekFindListener(this);
    ClickListener clearListener = new ClearFindListener(this);

    FindState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "MY TURN FIND";
    }

    @Override
    void update(float delta) {
        if (lastScore != screen.colorGame.getPoints() || !lastWord.equals(screen.colorGame
                .getCurrentWord())) {
            lastScore = screen.colorGame.getPoints();
            lastWord = screen.colorGame.getCurrentWord();
            screen.table.layoutActions();
            TextButton acceptButton = screen.table.addButton("accept", acceptListener);
            // A nonzero score makes accept fully opaque and shows, for example, "CAT: 1 pt" or
            // "CAT: 3 pts".
            if (lastScore != 0) {
                acceptButton.getColor().a = 1f;
                scoreLabel.setText(lastWord.toUpperCase() + ": " + lastScore + " pt" +
                        (lastScore != 1 ? "s" : ""));
                screen.table.addButton("clear", clearListener);
            } else {
                // With zero points, accept is shown disabled at half opacity. An empty word offers
                // peek; a non-empty word shows "WORD: 0 pts" with clear.
                acceptButton.setDisabled(true);
                Color c = acceptButton.getColor();
                c.a = 0.5f;
                acceptButton.setColor(c);
                if (lastWord.equals("")) {
                    scoreLabel.setText("");
                    screen.table.addButton("peek", peekListener);
                } else {
                    scoreLabel.setText(lastWord.toUpperCase() + ": 0 pts");
                    screen.table.addButton("clear", clearListener);
                }
            }
        }
    }

    @Override
    public void enter() {
        Iterator i = screen.getMoveLog().iterator();
        while (i.hasNext()) {
            Log.log((String) i.next());
        }
        if (screen.match.getGame().isLastWordMine()) {
            boolean hasBlank = false;
            // Scans the rack for an underscore character; finding one keeps the player in the find
            // phase.
            for (char c : screen.match.getGame().getRack()) {
                if (c == '_') {
                    hasBlank = true;
                    break;
                }
            }
            // A complete word without blanks goes straight to the word phase.
            if (!hasBlank) {
                screen.switchState(screen.networked ? screen.wordNetworkState : screen
                        .wordLocalState);
                return;
            }
        }
        // Setting -1 and "-1" makes the update(0) call below see a change and build the buttons
        // for the fresh table.
        lastScore = -1;
        lastWord = "-1";
        screen.colorGame.refreshWord();
        screen.table.reset();
        scoreLabel = screen.table.addInfoLabel();
        screen.table.addFooter(screen.colorBoard);
        screen.table.invalidateHierarchy();
        screen.table.invalidate();
        update(0);
    }
}
