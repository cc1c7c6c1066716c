/*
 * Turns touches on the board widget into game actions: a double tap toggles zoom, a tap in the
 * bottom strip selects a rack tile, and a tap on the board lifts a tile or starts a pan. touchDown
 * picks the mode and stores it in dragging and the drag start, which touchDragged and touchUp then
 * read to pan the view, move the hover point or drop the tile.
 */
package com.evtador.client.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtador.client.ui.Log;

class BoardTouchListener extends InputListener {
  final BoardWidget board;
  boolean dragging;
  long lastTapTime = 0L;
  float dragStartX, dragStartY;

  BoardTouchListener(BoardWidget board) {
    this.board = board;
  }

  /**
   * Maps a local x to a column relative to the view: 15 columns span the width when zoomed out, 7
   * when zoomed in.
   */
  float toColumn(float x) {
    float c;
    if (board.zoomedOut) {
      c = x / board.getWidth() * 15;
    } else
      c = x / board.getWidth() * 7;
    return c;
  }

  /**
   * Zoomed in, the lowest eighth of the height is the rack strip, so rows start at -1; e.g. height
   * 800 and y 150 give 150/800*8-1 = 0.5. Zoomed out, rows 0 to 15 run from the offset off up to
   * the top.
   */
  float toRow(float y) {
    float r;
    if (board.zoomedOut) {
      float m = board.getHeight() / 7f + 1f;
      float off = m - ((board.getHeight()-m) / 15f + 1) / 2f;
      r = (y - off) / (board.getHeight() - off) * 15;
    } else
      r = y / board.getHeight() * 8 - 1;
    return r;
  }

  @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    boolean handled = false;
    // A second tap within 200 ms toggles the zoom level
    if (System.currentTimeMillis() - lastTapTime < 200) {
      // Zooming in targets the middle of the touched cell; zooming out targets the middle of the
      // current 7-cell view.
      if (board.zoomedOut) {
        float column = toColumn(x), row = toRow(y);
        board.targetX = (float) Math.floor(column) + .5f;
        board.targetY = (float) Math.floor(row) + .5f;
      } else {
        board.targetX = board.viewX + 3.5f;
        board.targetY = board.viewY + 3.5f;
        Log.log("Zooming out looking at", board.targetX, board.targetY);
      }
      board.zoomedOut = !board.zoomedOut;
      board.animating = true;
    } else {
      // The time is only stored on a single tap, so the 200 ms window is measured from the last
      // single tap.
      lastTapTime = System.currentTimeMillis();
      float row = y / board.getHeight() * 8 - 1;
      // A negative row is in the rack strip, where each seventh of the width is one rack slot.
      if (row < 0) {
        dragging = false;
        handled = board.game.selectTile((int) Math.floor(x / board.getWidth() * 7));
        if (handled) board.setHoverPoint(toColumn(x), toRow(y));
      } else {
        float column = toColumn(x), rowPosition = toRow(y);
        Log.log("Coords:", column, rowPosition);
        handled = board.game.removeTile((int) Math.floor(board.viewX + column),
            (int) Math.floor(board.viewY + rowPosition));
        if (handled) {
          dragging = false;
          board.setHoverPoint(column, rowPosition);
        } else {
          // Panning is only possible while zoomed in.
          dragging = !board.zoomedOut;
          dragStartX = column; dragStartY = rowPosition;
        }
        // Returning true keeps this listener receiving touchDragged and touchUp for the touch; a
        // double tap returns false.
        handled = handled || dragging;
      }
    }
    return handled;
  }

  @Override public void touchDragged(InputEvent event, float x, float y, int pointer) {
    float column = toColumn(x), row = toRow(y);
    if (dragging) {
      // The view moves opposite to the finger, and resetting the start makes each event add only
      // its own delta.
      board.viewX += dragStartX - column;
      board.viewY += dragStartY - row;
      dragStartX = column; dragStartY = row;
    } else
      board.setHoverPoint(column, row);
  }

  @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    float column = toColumn(x), row = toRow(y);
    if (dragging) {
      board.viewX += dragStartX - column;
      board.viewY += dragStartY - row;
      board.snapToTarget();
    } else {
      int maxRows = (board.zoomedOut ? 15 : 7);
      // A release outside the visible rows, including over the rack strip, calls placeTile(-1,
      // -1); otherwise the view offset turns the position into a board cell.
      if (Math.floor(row) < 0 || Math.floor(row) >= maxRows)
        board.game.placeTile(-1, -1);
      else
        board.game.placeTile((int) Math.floor(column+board.viewX), (int) Math.floor(row+board.viewY));
    }
  }

}
