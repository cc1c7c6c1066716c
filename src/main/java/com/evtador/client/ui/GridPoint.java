/*
 * Mutable column and row pair with value equality, hashed as 31*column+row, so (1,0) and (0,31)
 * both hash to 31. Changing fields after insertion into a hash set breaks lookup.
 */
package com.evtador.client.ui;

public class GridPoint {

    public int column = 0;
    public int row = 0;

    public GridPoint() {}

    public GridPoint(int column, int row) {
        this.column = column;
        this.row = row;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GridPoint gridPoint = (GridPoint) o;

        if (column != gridPoint.column) return false;
        return row == gridPoint.row;
    }

    @Override
    public int hashCode() {
        return 31 * column + row;
    }

}
