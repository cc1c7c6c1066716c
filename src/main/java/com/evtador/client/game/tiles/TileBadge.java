package com.evtador.client.game.tiles;

/**
 * Bonus marking of a board square. {@code code} is the folder name used
 * when looking up the tile background region.
 */
public enum TileBadge {
	NONE("none"), DL("dl"), DW("dw"), TL("tl"), TW("tw"), START("start");

	/**
	 * Used as a path segment by TileRenderer.regionName, so it must match the atlas folder name.
	 */
	public final String code;

	TileBadge(String code) {
		this.code = code;
	}
}
