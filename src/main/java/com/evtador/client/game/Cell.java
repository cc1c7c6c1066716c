package com.evtador.client.game;

/**
 * A pair of coordinates with a marker flag.
 */
public class Cell {

    public boolean marked = false;
    public int row;
    public int column;

    public Cell() {
    }

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * The copy keeps the coordinates and marked flag, so changing the copy leaves this Cell
     * untouched.
     */
    public Cell copy() {
        Cell copy = new Cell(row, column);
        copy.marked = marked;
        return copy;
    }
}
