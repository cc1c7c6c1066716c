/*
 * Draws one letter tile: an optional background region picked from anchor, badge and state, then
 * the value and letter sprites tinted by state. Background sprites are created on first use per
 * region name and cached in this renderer; size is 0 until setSize runs.
 */
package com.evtador.client.game.tiles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.sprites.AnimatedSprite;

import java.util.HashMap;

public class TileRenderer {
	public static final Color IDLE_TINT = new Color(1, 1, 1, 1);
	public static final Color BLACK_TINT = new Color(0, 0, 0, 1);
	public static final Color DRAG_TINT = new Color(1, 1, 1, 1);

	private final AtlasRegions atlas;
	private AnimatedSprite letterSprite;
	private AnimatedSprite valueSprite;
	private HashMap spriteCache = new HashMap();
	private float size;
	private AnimatedSprite[] layers;

	/**
	 * @param atlas   The texture atlas
	 * @param letter  The letter string, or null to render a blank tile
	 * @param value   The point value of this letter
	 */
	public TileRenderer(AtlasRegions atlas, String letter, int value) {
		this.atlas = atlas;
		if (letter == null) {
			// With no layers draw returns at once, so a blank tile draws nothing, not even its
			// background.
			layers = new AnimatedSprite[0];
		} else {
			this.letterSprite = new AnimatedSprite(atlas, "letters/word_game/letter_" + letter);
			this.valueSprite = new AnimatedSprite(atlas, "letters/word_game/value_" + value + "p");
			// The value sprite sits in slot 0 and is drawn first, so the letter lands on top.
			this.layers = new AnimatedSprite[2];
			layers[1] = letterSprite;
			layers[0] = valueSprite;
		}
	}

	public static String regionName(TileAnchor anchor, TileBadge badge, CellState state) {
		if (state.colorName == null) {
			return null;
		}
		// For normal-size tiles, old and already-used states drop the badge: NORMAL, DW,
		// PLACED_OLD gives front_tiles/normal/none/white, while FIND keeps
		// front_tiles/large/dw/white.
		if (anchor == TileAnchor.NORMAL) {
			if (state == CellState.PLACED_OLD) {
				badge = TileBadge.NONE;
			}
			if (state == CellState.ALREADY_USED) {
				badge = TileBadge.NONE;
			}
		}
		return "front_tiles/" + anchor.sizeName + "/" + badge.code + "/" + state.colorName;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void draw(Batch batch, float x, float y, TileAnchor anchor, TileBadge badge, CellState state, float opacity) {
		if (layers.length == 0) return;

		Color c = new Color();
		switch (state) {
			case NONE:
				c.set(IDLE_TINT);
				c.a = opacity;
				break;
			case DRAGGING:
				c.set(DRAG_TINT);
				// Dragging halves the opacity: 0.8 becomes 0.4.
				c.a = opacity * 0.5f;
				break;
			case PLACED_CORRECT:
			case PLACED_INCORRECT:
			case PLACED_OLD:
			case ALREADY_USED:
			case NOT_SELECTED:
			case HIGHLIGHTED:
				// All placed and marked states draw the letter layers in black at the given
				// opacity.
				c.set(BLACK_TINT);
				c.a = opacity;
				break;
		}

		String region = regionName(anchor, badge, state);
		if (region != null) {
			AnimatedSprite s = (AnimatedSprite) spriteCache.get(region);
			if (s == null) {
				s = new AnimatedSprite(atlas, region);
				spriteCache.put(region, s);
			}
			s.setPosition(x, y);
			s.setSize(size, size);
			// The background takes only the alpha, not the tint colour.
			s.setAlpha(c.a);
			s.draw(batch);
		}

		for (int i = 0; i < layers.length; i++) {
			AnimatedSprite layer = layers[i];
			layer.setPosition(x, y);
			layer.setTint(c);
			layer.setSize(size, size);
			layer.draw(batch);
		}
	}
}
