/*
 * Holds the 7x7 letter grid, the current drag selection and a seven-slot tile tray for one game,
 * and scores words against a WordLookup. BoardInputListener feeds grid positions to select, which
 * extends the path, rechecks the word and updates points and currentWord. Submit validates the
 * word, copies its tiles into the tray, reports a SolveResult to the game callback and clears the
 * selection. BoardWidget draws the cell states set here.
 */
package com.evtador.client.game.board;

import com.evtador.client.game.Cell;
import com.evtador.client.game.match.AbstractListView;
import com.evtador.client.game.match.GameCallback;
import com.evtador.client.game.match.SolveResult;
import com.evtador.client.ui.GridPoint;
import com.evtador.client.ui.Log;
import com.evtador.client.words.WordLookup;

import java.util.ArrayList;

public class BoardState {
    private int columns = 7, rows = 7;
    private final BoardCell[] cells;
    private final WordLookup dictionary;

    private int points;
    private boolean solved = false;
    private String currentWord = "";
    /**
     * Last selected cell. The value -2 means no selection; no index 0 or above is within one of
     * it, so only the explicit check in select admits the first cell.
     */
    private int lastX, lastY;
    private AbstractListView puzzle;
    private GameCallback progress;

    /**
     * GridPoints of the selected path in selection order; select returns early for a repeated
     * point, so none is added twice.
     */
    private ArrayList selection;
    private Cell[] tiles;

    public BoardState(WordLookup lookup, AbstractListView listView) {
        dictionary = lookup;
        puzzle = listView;
        progress = listView.getGame();

        // The lookup is reseeded before createCells draws random letters from it.
        lookup.reseed(listView.getSeed());

        cells = new BoardCell[columns * rows];
        createCells();
        lastX = -2;
        lastY = -2;

        selection = new ArrayList();
        tiles = new Cell[7];

        int i = 0;
        // '_' marks an empty tray slot. getRack() must hold at most seven characters.
        for (char c : listView.getGame().getRack()) {
            tiles[i++] = c == '_' ? null : createTile(c);
        }
    }

    private BoardCell createCell(char c, int x, int y) {
        return new BoardCell(createTile(c), x, y);
    }

    private Cell createTile(char c) {
        return new Cell(dictionary.codeOf(c), dictionary.weightOf(c));
    }

    /**
     * Shifts the tray left and appends the new tile at the end. The first pass moves a tile into
     * an empty slot just after it, pushing gaps toward the front: [A, null, B] becomes [null, A,
     * B]. The left shift and append then give [A, B, C], dropping the front slot.
     */
    private void pushTile(Cell cell) {
        for (int i = tiles.length - 1; i >= 1; i--) {
            if (tiles[i] == null) {
                tiles[i] = tiles[i-1];
                tiles[i-1] = null;
            }
        }

        for (int i = 0; i < tiles.length - 1; i++) {
            tiles[i] = tiles[i+1];
        }

        tiles[tiles.length - 1] = cell;
    }

    private void setSelectionState(int state) {
        for (Object selected : selection) {
            GridPoint p = (GridPoint) selected;
            cells[p.row * columns + p.column].state = state;
        }
    }

    /**
     * Scores by word length: 8 gives 11, any length above 8 gives twice the length (9 gives 18),
     * and words shorter than 3 score 0.
     */
    private int pointsFor(int wordLength) {
        switch (wordLength) {
            case 8:
                return 11;
            case 7:
                return 5;
            case 6:
                return 3;
            case 5:
                return 2;
            case 3:
            case 4:
                return 1;
            case 0:
            case 1:
            case 2:
                return 0;
            default:
                return wordLength * 2;
        }
    }

    private void createCells() {
        for (int i = 0; i < columns * rows; i++) {
            int x = i % columns;
            int y = i / columns;

            BoardCell cell = createCell(dictionary.randomChar(), x, y);
            cell.state = BoardCell.NOT_SELECTED;
            cells[i] = cell;
        }
    }

    /**
     * Decodes the selected tiles into a word and recolours every selected cell as a side effect.
     * Returns true only for a dictionary word of at least three letters that the game has not
     * already played.
     */
    private boolean checkWord() {
        boolean validWord = false;
        boolean notYetPlayed = true;
        StringBuilder builder = new StringBuilder();

        for (Object selected : selection) {
            GridPoint p = (GridPoint) selected;
            builder.append(dictionary.decodeChar(cells[p.row * columns + p.column].tile.code));
        }

        String word = builder.toString();

        if (word.length() < 3) {
            setSelectionState(BoardCell.PLACED_INCORRECT);
            return false;
        } else {
            Log.log("Word check", word);
            validWord = dictionary.containsWord(word);

            Log.lastSegment("Word  " + (validWord ? "" : "NOT") + " found");

            notYetPlayed = validWord && !progress.getWordsPlayed().contains(word);

            Log.lastSegment("Word  " + (validWord ? "can" : "CAN'T") + " be used");

            if (validWord) {
                setSelectionState(notYetPlayed ? BoardCell.PLACED_CORRECT : BoardCell.ALREADY_USED);
            } else {
                setSelectionState(BoardCell.PLACED_INCORRECT);
            }

            return validWord && notYetPlayed;
        }
    }

    public WordLookup getDictionary() {
        return dictionary;
    }

    public BoardCell getCell(int column, int row) {
        return cells[row * columns + column];
    }

    public GridPoint getSize() {
        return new GridPoint(columns, rows);
    }

    /**
     * Extends the path with a cell within one step of the last one, diagonals included. A
     * repeated, already selected or non-adjacent cell leaves the state unchanged but still returns
     * true. Only an out-of-grid position clears everything and returns false, which ends a drag.
     */
    public boolean select(int column, int row) {
        if (column == lastX && row == lastY) {
            return true;
        }

        for (Object o : selection) {
            GridPoint p = (GridPoint) o;
            if (column == p.column && row == p.row) {
                return true;
            }
        }
        if (column < 0 || column >= columns || row < 0 || row >= rows) {
            clearSelection();
            return false;
        }

        // && binds tighter than ||, so the first cell is accepted whenever there is no selection.
        if (Math.abs(column - lastX) < 2 && Math.abs(row - lastY) < 2 || lastX == -2) {
            if (cells[columns * row + column] == null) {
                return true;
            }
            cells[columns * row + column].state = BoardCell.DRAGGING;
            selection.add(new GridPoint(column, row));
            lastX = column;
            lastY = row;

            // checkWord runs straight after the DRAGGING mark and overwrites it with the result
            // colour.
            points = checkWord() ? pointsFor(selection.size()) : 0;

            currentWord = "";
            for (Object selected : selection) {
                GridPoint p = (GridPoint) selected;
                currentWord += dictionary.decodeChar(cells[p.row * columns + p.column].tile.code);
            }
        }

        return true;
    }

    public void clearSelection() {
        lastX = -2;
        lastY = -2;
        for (BoardCell cell : cells) {
            if (cell != null) {
                cell.state = BoardCell.NOT_SELECTED;
            }
        }
        selection.clear();
        points = 0;
        currentWord = "";
    }

    /**
     * Removes marked tiles from the tray and clears solved, so isComplete stays false until
     * another successful submit.
     */
    public void refreshWord() {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != null && tiles[i].marked) {
                tiles[i] = null;
            }
        }

        solved = false;

        // recompute points and current word for the existing selection
        points = checkWord() ? pointsFor(selection.size()) : 0;

        currentWord = "";
        for (Object selected : selection) {
            GridPoint p = (GridPoint) selected;
            currentWord += dictionary.decodeChar(cells[p.row * columns + p.column].tile.code);
        }
    }

    /**
     * Complete only when every tray slot holds a tile and the last submit succeeded.
     */
    public boolean isComplete() {
        boolean complete = false;
        for (Cell tile : tiles) {
            if (tile == null) {
                return complete;
            }
        }
        complete = solved;

        return complete;
    }

    /**
     * The word goes into the result before currentWord is reset. clearSelection runs on every path
     * and resets the cell states checkWord set.
     */
    public void submit() {
        boolean validWord = checkWord();
        if (validWord) {
            SolveResult result = new SolveResult();

            for (Object selected : selection) {
                GridPoint p = (GridPoint) selected;
                pushTile(cells[p.row * columns + p.column].tile.copy());
            }

            result.positions = (GridPoint[]) selection.toArray(new GridPoint[selection.size()]);
            result.points = pointsFor(selection.size());
            result.word = currentWord;

            solved = true;
            points = 0;
            currentWord = "";

            progress.submitLocalMove(result);
        }
        clearSelection();
    }

    public Cell[] getTiles() {
        return tiles;
    }

    public int getPoints() {
        return points;
    }

    public String getCurrentWord() {
        return currentWord;
    }
}
