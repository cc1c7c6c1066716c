/*
 * Draws a pannable, zoomable word-game board above a one-row rack of tiles, switching between
 * 7-cell and 15-cell views. The widget is seven cells wide and eight tall: the lowest eighth holds
 * the rack, the rest shows the board clipped to the view. BoardTouchListener writes the view,
 * target, zoom and animating fields directly; act then grows or shrinks cells toward the zoom
 * level, and snapToTarget hands the final pan to a tween applied through BoardTweenAccessor.
 * layout must run before act or draw, since it sets the cell sizes.
 */
package com.evtador.client.board;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.evtador.client.game.tiles.CellState;
import com.evtador.client.game.tiles.TileAnchor;
import com.evtador.client.game.tiles.TileBadge;
import com.evtador.client.game.tiles.TileRenderer;
import com.evtador.client.game.tiles.TileRendererFactory;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.sprites.AnimatedSprite;
import com.evtador.client.ui.GridPoint;

public class BoardWidget extends Widget implements Hoverable {

  private float prefWidth = 1, prefHeight = 1;
  InputListener touchListener;

  /**
   * Hover position in cells relative to the view; negative rows fall in the rack strip.
   */
  private float hoverColumn, hoverRow;
  private float cellSize;

  /**
   * Pixel sizes of a cell in the 15-cell and 7-cell views, set in layout.
   */
  private float minCellSize;
  private float maxCellSize;

  Board game;
  /**
   * Starting zoomed out and animating makes the first act clamp cellSize to minCellSize, snap the
   * view and stop animating.
   */
  boolean zoomedOut = true;
  /**
   * Board cell coordinates shown at the left and bottom edges of the board area.
   */
  float viewX, viewY;
  /**
   * Board point the zoom animation keeps centred.
   */
  float targetX, targetY;
  boolean animating = true;

  TweenManager tweens;
  private AtlasRegions atlas;

  private AnimatedSprite noneTile;
  private AnimatedSprite startTile;
  private AnimatedSprite[] bonusTiles;

  private final TileRendererFactory tileRenderer;

  public BoardWidget(Board game, AtlasRegions atlas) {
    touchListener = new BoardTouchListener(this);
    this.game = game;
    this.atlas = atlas;
    game.setListener(this);
    addListener(touchListener);

    noneTile = new AnimatedSprite(atlas, "back_tiles/none");
    startTile = new AnimatedSprite(atlas, "back_tiles/start");
    bonusTiles = new AnimatedSprite[] {
      new AnimatedSprite(atlas, "back_tiles/dl"),
      new AnimatedSprite(atlas, "back_tiles/dw"),
      new AnimatedSprite(atlas, "back_tiles/tl"),
      new AnimatedSprite(atlas, "back_tiles/tw")
    };

    tileRenderer = new TileRendererFactory(game.getDictionary(), atlas);

    // Registers the accessor that snapToTarget's tween uses for this class.
    Tween.registerAccessor(BoardWidget.class, new BoardTweenAccessor());
    tweens = new TweenManager();
  }

  /**
   * Draws a rack tile, either in its rack slot or at the hover point while it is being dragged.
   */
  private void drawRackTile(Batch batch, Tile tile, int tileIndex, float parentAlpha) {
    // Tiles that are placed, or whose letter is marked, are not drawn in the rack.
    if (tile.placed || tile.letter.marked)
      return;
    TileRenderer r = tileRenderer.rendererFor(tile.letter);
    // Unselected tiles stay full size in their slot, e.g. slot 2 is placed 2.5 max cells from the
    // left; the selected tile follows the hover point at the current cell size, shifted up by the
    // rack strip.
    if (game.getSelectedIndex() != tileIndex) {
      r.setSize(maxCellSize);
      r.draw(batch, getX() + maxCellSize * (tileIndex + .5f),
          getY() + maxCellSize * .5f,
          TileAnchor.NORMAL, TileBadge.NONE, CellState.NONE, parentAlpha);
    } else {
      r.setSize(cellSize);
      r.draw(batch, getX() + cellSize * hoverColumn,
          getY() + cellSize * hoverRow + maxCellSize,
          TileAnchor.NORMAL, TileBadge.NONE, CellState.DRAGGING, parentAlpha);
    }
  }

  private void updateSize() {
    // The preferred size is the largest 7 by 8 cell block that fits the parent; e.g. a 700 by 1000
    // parent gives cells of min(100, 125) = 100 and a 700 by 800 size.
    float displayCellSize = Math.min(getParent().getWidth() / 7f, getParent().getHeight() / 8f);
    this.prefWidth = displayCellSize * 7;
    this.prefHeight = displayCellSize * 8;
  }

  final void snapToTarget() {
    // Rounds the view to whole cells, clamps it between 0 and the board size minus the view width
    // (15 or 7), then tweens there over 0.25 s; the upper clamp runs last, so it decides when the
    // board is smaller than the view.
    int targetX = Math.round(viewX), targetY = Math.round(viewY);
    targetX = (targetX < 0) ? 0 : targetX;
    targetY = (targetY < 0) ? 0 : targetY;
    int targetSize = (zoomedOut ? 15 : 7);

    targetX = (targetX > game.getSize().column-targetSize) ? game.getSize().column-targetSize : targetX;
    targetY = (targetY > game.getSize().row-targetSize) ? game.getSize().row-targetSize : targetY;

    Tween.to(this, BoardTweenAccessor.VIEW, 0.25f).target(targetX, targetY).ease(Quad.INOUT).start(tweens);
  }

  @Override public void reset() {
    // -1 puts the hover point outside both the board and the rack.
    hoverColumn = -1f;
    hoverRow = -1f;
  }

  @Override public void hoverColumnAt(int index) {
    // Middle of the rack slot, half a cell into the rack strip.
    hoverColumn = index + .5f;
    hoverRow = -.5f;
  }

  public void drawEmptySquare(Batch batch, int x, int y, float parentAlpha) {
    GridPoint center = game.getCenter();
    // The centre cell always shows the start sprite, even if it is also listed as a bonus.
    if (x == center.column && y == center.row) {
      startTile.setTint(1f, 1f, 1f);
      startTile.setAlpha(parentAlpha);
      startTile.setPosition(getX() + cellSize * (x+.5f - viewX),
          getY() + cellSize * (y+.5f - viewY) + maxCellSize);
      startTile.setSize(cellSize, cellSize);
      startTile.draw(batch);
      return;
    }
    AnimatedSprite squareSprite = noneTile;
    BonusSquare[] bonuses = game.getBonuses();
    // The first matching bonus wins; bonusType indexes bonusTiles in the order dl, dw, tl, tw.
    for (int i = 0; i < bonuses.length; ++i)
      if (x == bonuses[i].column && y == bonuses[i].row) {
        squareSprite = bonusTiles[bonuses[i].bonusType];
        break;
      }
    // The sprites are shared by all cells, so tint, alpha, position and size are set on each call;
    // adding maxCellSize lifts the board above the rack strip.
    squareSprite.setTint(1f, 1f, 1f);
    squareSprite.setAlpha(parentAlpha);
    squareSprite.setPosition(getX() + cellSize * (x+.5f - viewX),
        getY() + cellSize * (y+.5f - viewY) + maxCellSize);
    squareSprite.setSize(cellSize, cellSize);
    squareSprite.draw(batch);
  }

  public void drawLetter(Batch batch, Tile tile, int x, int y, float parentAlpha) {
    TileRenderer r = tileRenderer.rendererFor(tile.letter);
    r.setSize(cellSize);
    float px = getX() + cellSize * (x+.5f - viewX),
        py = getY() + cellSize * (y+.5f - viewY) + maxCellSize;
    BonusSquare[] bonuses = game.getBonuses();
    TileBadge badge = TileBadge.NONE;
    GridPoint center = game.getCenter();
    // Badges follow the same bonusType order as the bonus sprites.
    if (center.column == x && center.row == y) {
      badge = TileBadge.START;
    } else {
      for (int i = 0; i < bonuses.length; ++i)
        if (x == bonuses[i].column && y == bonuses[i].row) {
          switch (bonuses[i].bonusType) {
            case 0: badge = TileBadge.DL; break;
            case 1: badge = TileBadge.DW; break;
            case 2: badge = TileBadge.TL; break;
            case 3: badge = TileBadge.TW; break;
          }
          break;
        }
    }
    // Tiles placed this turn are shown by whether the current move result is OK; other tiles by
    // their isNew flag.
    CellState state = tile.placed ?
        (game.getResult() == MoveResult.OK ? CellState.PLACED_CORRECT : CellState.PLACED_INCORRECT) :
        (tile.isNew ? CellState.ALREADY_USED : CellState.PLACED_OLD);
    r.draw(batch, px, py, TileAnchor.NORMAL, badge, state, parentAlpha);
  }

  public boolean setHoverPoint(float x, float y) {
    hoverColumn = x;
    hoverRow = y;
    // Returns whether a rack tile is selected; the hover point is stored either way.
    return game.getSelectedIndex() >= 0;
  }

  @Override public void act(float delta) {
    // Tweens advance every frame, even when no zoom animation is running.
    tweens.update(delta);
    if (animating) {
      Gdx.graphics.requestRendering();
      // vw is how many cells fit across the width at the current size; the view is centred on the
      // target and clamped to the board, using vw for both axes.
      float vw = getWidth() / cellSize;
      GridPoint gs = game.getSize();
      float sw = gs.column-vw, sh = gs.row-vw;
      viewX = targetX - vw/2;
      viewY = targetY - vw/2;
      if (viewX < 0) viewX = 0;
      if (viewY < 0) viewY = 0;
      if (viewX > sw) viewX = sw;
      if (viewY > sh) viewY = sh;

      // Covers the whole min–max size range in 0.25 s; e.g. max 100, min 46.67 and delta 1/60 give
      // about 3.56 pixels per frame, and passing the limit clamps, snaps and stops.
      float speed = (maxCellSize - minCellSize) * delta / .25f;
      if (zoomedOut) {
        cellSize -= speed;
        if (cellSize < minCellSize) {
          cellSize = minCellSize;
          snapToTarget();
          animating = false;
        }
      } else {
        cellSize += speed;
        if (cellSize > maxCellSize) {
          cellSize = maxCellSize;
          snapToTarget();
          animating = false;
        }
      }
    }
  }

  @Override public void draw(Batch batch, float parentAlpha) {
    // Flushing before clipBegin and again before clipEnd keeps exactly the board cells inside the
    // clip rectangle.
    batch.flush();
    // A tenth of a cell is trimmed from each clip edge, except within one cell of that board edge
    // and always when zoomed out; the clip starts one eighth up, above the rack strip.
    float boardPixelPaddingTop = getHeight()/8f * .1f, boardPixelPaddingLeft = getWidth()/7f * .1f;
    float boardPixelPaddingBottom = getHeight()/8f * .1f, boardPixelPaddingRight = getWidth()/7f * .1f;
    if (viewX < 1f) boardPixelPaddingLeft = 0f;
    if (viewY < 1f) boardPixelPaddingTop = 0f;
    if (viewX > game.getSize().column - 7 - 1f) boardPixelPaddingRight = 0f;
    if (viewY > game.getSize().row - 7 - 1f) boardPixelPaddingBottom = 0f;
    if (zoomedOut) boardPixelPaddingBottom = boardPixelPaddingLeft = boardPixelPaddingTop = boardPixelPaddingRight = 0;
    clipBegin(getX() + boardPixelPaddingLeft, getY() + getHeight()/8f + boardPixelPaddingTop,
              getWidth() - (boardPixelPaddingLeft + boardPixelPaddingRight),
              getHeight() - getHeight()/8f - (boardPixelPaddingTop + boardPixelPaddingBottom));
    GridPoint gs = game.getSize();
    // Every board cell is drawn; the clip hides those outside the view.
    for (int x = 0; x < gs.column; ++x)
      for (int y = 0; y < gs.row; ++y) {
        Tile t = game.getTile(x, y);
        if (t != null)
          drawLetter(batch, t, x, y, parentAlpha);
        else
          drawEmptySquare(batch, x, y, parentAlpha);
      }
    batch.flush();
    clipEnd();

    // Rack tiles are drawn after clipEnd, so a dragged tile shows over both the board and the
    // rack.
    Tile[] tiles = game.getTiles();
    for (int i = 0; i < tiles.length; ++i)
      drawRackTile(batch, tiles[i], i, parentAlpha);
  }

  @Override public float getMinHeight() {
    // A zero minimum lets a parent layout give the widget any size.
    return 0f;
  }

  @Override public float getMinWidth() {
    return 0f;
  }

  @Override public float getPrefHeight() {
    // The preferred size is recomputed from the parent on each query.
    if (hasParent()) updateSize();
    return prefHeight;
  }

  @Override public float getPrefWidth() {
    if (hasParent()) updateSize();
    return prefWidth;
  }

  @Override public void layout() {
    super.layout();
    // Shrinks and centres the bounds to a 7 by 8 cell block; e.g. 700 by 1000 becomes 700 by 800,
    // moved up 100.
    float displayCellSize = Math.min(getWidth() / 7f, getHeight() / 8f);
    float maxWidth = 7 * displayCellSize, maxHeight = 8 * displayCellSize;
    float px = (getWidth() - maxWidth)/2, py = (getHeight() - maxHeight)/2;
    setBounds(getX() + px, getY() + py, maxWidth, maxHeight);

    // Calculate cell sizes for max zoom
    float maxScaleX = 7f / maxWidth, maxScaleY = 8f / maxHeight;
    // This reduces to max(maxWidth/7, maxHeight/8), which equals displayCellSize.
    maxCellSize = 1f / Math.min(maxScaleX, maxScaleY);
    // getWidth and getHeight now return the new bounds; e.g. 700 by 800 gives min(46.67, 50) =
    // 46.67, and minCellSize reduces to that same value, so 15 columns fill the width.
    float minDisplayCellSize = Math.min(getWidth() / 15f, getHeight() / 16f);
    float minScaleX = 15f / (15 * minDisplayCellSize),
        minScaleY = 16f / (16 * minDisplayCellSize);
    minCellSize = 1f / Math.min(minScaleX, minScaleY);
    // A new layout resets any partly finished zoom to the current level's size.
    cellSize = zoomedOut ? minCellSize : maxCellSize;
  }

}
