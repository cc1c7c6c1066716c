package com.evtador.client.game.tiles;

/**
 * Size variant used by the tile atlas. FIND tiles use the "large" regions,
 * NORMAL tiles the "normal" ones.
 */
public enum TileAnchor {
	FIND("large"), NORMAL("normal");

	/**
	 * Size segment of the region path built by TileRenderer.regionName.
	 */
	public final String sizeName;

	TileAnchor(String sizeName) {
		this.sizeName = sizeName;
	}
}
