/*
 * Turns touches on a BoardWidget into BoardState.select calls, mapping widget coordinates to grid
 * cells. The board has one extra band at the bottom for the tile tray. A touch that select accepts
 * starts a drag, and drag and release points keep feeding select until it returns false.
 */
package com.evtador.client.game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BoardInputListener extends InputListener {
    final BoardWidget board;

    BoardInputListener(BoardWidget widget) {
        board = widget;
    }

    boolean selecting = false;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        float xf = (x / board.getWidth()) * board.model.getSize().column;
        // Height is split into rows+1 bands and shifted down by one, so the bottom band maps to
        // row -1; with 7 rows, a touch in the lowest eighth gives j = -1, which select treats as
        // out of range.
        float yf = (y / board.getHeight()) * (board.model.getSize().row + 1) - 1.0f;
        int i = (int) Math.floor(xf);
        int j = (int) Math.floor(yf);

        selecting = board.model.select(i, j);
        // Returning true makes scene2d send the following drag and release events to this
        // listener.
        return selecting;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        float xf = (x / board.getWidth()) * board.model.getSize().column;
        float yf = (y / board.getHeight()) * (board.model.getSize().row + 1) - 1.0f;
        int i = (int) Math.floor(xf);
        int j = (int) Math.floor(yf);
        double distance = Math.sqrt(Math.abs(i + 0.5 - xf) * Math.abs(i + 0.5 - xf) + Math.abs(j + 0.5 - yf) * Math.abs(j + 0.5 - yf));

        // Skips points more than 0.35 cell widths from the cell centre, so crossing near a corner
        // does not pick a diagonal neighbour; xf = 2.9 lies 0.4 from centre 2.5 and is ignored.
        if (distance > 0.35f) {
            return;
        }

        if (selecting) {
            int mi = (int) Math.floor(xf);
            int mj = (int) Math.floor(yf);

            selecting = board.model.select(mi, mj);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        float xf = (x / board.getWidth()) * board.model.getSize().column;
        float yf = (y / board.getHeight()) * (board.model.getSize().row + 1) - 1.0f;
        if (selecting) {
            int mi = (int) Math.floor(xf);
            int mj = (int) Math.floor(yf);

            selecting = board.model.select(mi, mj);
        }
    }
}
