/*
 * Draws a BoardState as a scene2d widget: the letter grid on top and the tile tray in one extra
 * row below. Each cell is square, sized by the smaller of width per column and height per row
 * band. Preferred size comes from the parent, layout centres the board and derives cellSize, and
 * draw renders each cell through a TileRenderer using the cell's mapped state. Touches go to a
 * BoardInputListener that selects cells in the model.
 */
package com.evtador.client.game.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.evtador.client.game.Cell;
import com.evtador.client.game.tiles.CellState;
import com.evtador.client.game.tiles.TileAnchor;
import com.evtador.client.game.tiles.TileBadge;
import com.evtador.client.game.tiles.TileRenderer;
import com.evtador.client.game.tiles.TileRendererFactory;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.sprites.AnimatedSprite;
import com.evtador.client.ui.GridPoint;

import java.util.ArrayList;

public class BoardWidget extends Widget {
    BoardState model;
    TileRendererFactory tileRenderer;
    private float cellSize;
    private float boardWidth = 1, boardHeight = 1;
    private final AnimatedSprite selectedHighlight;
    private final AnimatedSprite markedHighlight;
    /**
     * Grid positions drawn as HIGHLIGHTED when their cell is otherwise NOT_SELECTED; filled by
     * addHighlight and emptied by clearHighlights.
     */
    private ArrayList highlights = new ArrayList();

    InputListener touchListener = new BoardInputListener(this);

    /**
     * Creates a new board widget.
     * @param boardState The state model that this widget draws and selects
     *                  from.
     * @param atlasRegions Atlas region collection used for tiles and
     *                      highlights.
     */
    public BoardWidget(BoardState boardState, AtlasRegions atlasRegions) {
        setTouchable(Touchable.enabled);
        addListener(touchListener);
        model = boardState;
        tileRenderer = new TileRendererFactory(model.getDictionary(), atlasRegions);
        selectedHighlight = new AnimatedSprite(atlasRegions, "highlights/selected");
        markedHighlight = new AnimatedSprite(atlasRegions, "highlights/marked", 0.2f);
    }

    /**
     * A 700x960 parent with a 7x7 board gives 100 per column and 120 per band, so cells are 100
     * and the board is 700x800.
     */
    private void updateSize() {
        GridPoint size = model.getSize();
        float cellWidth = getParent().getWidth() / size.column;
        float cellHeight = getParent().getHeight() / (size.row + 1);
        boardWidth = Math.min(cellWidth, cellHeight) * size.column;
        boardHeight = Math.min(cellWidth, cellHeight) * (size.row + 1);
    }

    public void clearHighlights() {
        highlights.clear();
    }

    public void addHighlight(int i, int j) {
        highlights.add(new GridPoint(i, j));
    }

    @Override
    public void act(float delta) {
        selectedHighlight.update(delta);
        markedHighlight.update(delta);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Flushing before clipBegin keeps earlier batched drawing out of this widget's scissor
        // clip; the closing flush sends the tiles before the clip ends.
        batch.flush();

        boolean clipped = clipBegin();

        GridPoint size = model.getSize();
        for (int i = 0; i < size.column; i++) {
            for (int j = 0; j < size.row; j++) {
                BoardCell cell = model.getCell(i, j);
                if (cell == null) {
                    continue;
                }
                TileRenderer renderer = tileRenderer.rendererFor(cell.tile);
                renderer.setSize(cellSize);

                CellState state;

                switch (cell.state) {
                    case BoardCell.ALREADY_USED:
                        state = CellState.ALREADY_USED;
                        break;
                    case BoardCell.DRAGGING:
                        state = CellState.DRAGGING;
                        break;
                    case BoardCell.NOT_SELECTED:
                        state = CellState.NOT_SELECTED;
                        break;
                    case BoardCell.PLACED_CORRECT:
                        state = CellState.PLACED_CORRECT;
                        break;
                    case BoardCell.PLACED_INCORRECT:
                        state = CellState.PLACED_INCORRECT;
                        break;
                    default:
                        state = CellState.NONE;
                        break;
                }

                // Once any highlight matches, the state stays HIGHLIGHTED for the remaining
                // entries.
                if (state == CellState.NOT_SELECTED && highlights.size() > 0) {
                    for (Object highlight : highlights) {
                        GridPoint p = (GridPoint) highlight;
                        state = p.column == i && p.row == j ? CellState.HIGHLIGHTED : state;
                    }
                }

                // Centres are offset by half a cell, and rows by one more cell to leave the bottom
                // band for the tray.
                renderer.draw(batch, getX() + cellSize * (cell.x + 0.5f),
                        getY() + cellSize * (cell.y + 1.5f), TileAnchor.FIND, TileBadge.NONE,
                        state, alpha);
            }
        }

        Cell[] tiles = model.getTiles();
        int i = 0;
        for (Cell c : tiles) {
            if (c != null) {
                TileRenderer renderer = tileRenderer.rendererFor(c);
                renderer.setSize(cellSize);
                // Tray slots are centred across the columns; with seven columns and seven slots
                // the offset is zero. Empty slots still advance i, so tiles keep their slot
                // positions.
                renderer.draw(batch, getX() + cellSize * (i + (1.0f * size.column - tiles.length) / 2.0f + 0.5f), getY() + 0.5f * cellSize, TileAnchor.FIND, TileBadge.NONE,
                        CellState.NONE, alpha);
            }
            i++;
        }

        batch.flush();

        if (clipped) {
            clipEnd();
        }
    }

    @Override
    public float getMinHeight() {
        // Zero minimums let the board shrink into any space, with cells scaling through layout.
        return 0;
    }

    @Override
    public float getMinWidth() {
        return 0;
    }

    @Override
    public float getPrefHeight() {
        // Without a parent the last computed size is returned, initially 1 by 1.
        if (hasParent()) {
            updateSize();
        }
        return boardHeight;
    }

    @Override
    public float getPrefWidth() {
        if (hasParent()) {
            updateSize();
        }
        return boardWidth;
    }

    @Override
    public void layout() {
        super.layout();

        GridPoint size = model.getSize();
        float cellWidth = getWidth() / size.column;
        float cellHeight = getHeight() / (size.row + 1);
        float boardWidth = Math.min(cellWidth, cellHeight) * size.column;
        float boardHeight = Math.min(cellWidth, cellHeight) * (size.row + 1);
        // Leftover space on the longer axis is split evenly to centre the board.
        float boardX = (getWidth() - boardWidth) / 2.0f;
        float boardY = (getHeight() - boardHeight) / 2.0f;
        setBounds(boardX + getX(), boardY + getY(), boardWidth, boardHeight);

        // Each factor is cells per unit length, so cellSize is the smaller of board width per
        // column and board height per band.
        float factorX = size.column / boardWidth;
        float factorY = (size.row + 1) / boardHeight;
        cellSize = 1.0f / Math.min(factorX, factorY);
    }
}
