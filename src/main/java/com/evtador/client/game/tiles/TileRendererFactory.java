package com.evtador.client.game.tiles;

import com.evtador.client.game.Cell;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.words.WordLookup;

/**
 * Lazily builds and caches one {@link TileRenderer} per letter index.
 */
public class TileRendererFactory {
	private WordLookup words;
	private TileRenderer[] renderers;
	private AtlasRegions atlas;
	private TileRenderer blank;

	public TileRendererFactory(WordLookup words, AtlasRegions atlas) {
		this.words = words;
		this.atlas = atlas;
		// One slot per alphabet letter, indexed by cell.code.
		renderers = new TileRenderer[words.alphabetSize()];
		this.blank = new TileRenderer(atlas, null, 0);
	}

	public TileRenderer rendererFor(Cell cell) {
		// A negative code means no letter, and all such cells share one blank renderer.
		if (cell.code < 0) {
			return blank;
		}

		if (renderers[cell.code] == null) {
			// cell.code is the letter index and cell.points is passed as the point value.
			renderers[cell.code] = new TileRenderer(atlas, words.decodeChar(cell.code) + "", cell.points);
		}

		return renderers[cell.code];
	}
}
