/*
 * Pairs a board tile with its fixed grid position and a mutable state, one of the five int
 * constants. BoardState writes the state, and BoardWidget maps it to a CellState, falling back to
 * NONE for any other value.
 */
package com.evtador.client.game.board;

import com.evtador.client.game.Cell;

public class BoardCell {
    public static final int NOT_SELECTED = 0;
    public static final int DRAGGING = 1;
    public static final int PLACED_CORRECT = 2;
    public static final int PLACED_INCORRECT = 3;
    public static final int ALREADY_USED = 4;

    public final Cell tile;
    public int state;
    public final int x;
    public final int y;

    public BoardCell(Cell cellTile, int cellX, int cellY) {
        tile = cellTile;
        x = cellX;
        y = cellY;
    }
}
