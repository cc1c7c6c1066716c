package com.evtador.client.game;

/**
 * A letter code and its point value, with a marker flag.
 */
public class Cell {

    public boolean marked = false;
    public int code;
    public int points;

    public Cell() {
    }

    public Cell(int code, int points) {
        this.code = code;
        this.points = points;
    }

    /**
     * The copy keeps the code, points and marked flag, so changing the copy leaves this Cell
     * untouched.
     */
    public Cell copy() {
        Cell copy = new Cell(code, points);
        copy.marked = marked;
        return copy;
    }
}
