package com.evtador.client.game.tiles;

/**
 * Visual state of a board tile. {@code colorName} selects the colour folder
 * of the tile background region.
 */
public enum CellState {
	NONE("black"),
	DRAGGING("black"),
	PLACED_CORRECT("green"),
	PLACED_INCORRECT("red"),
	PLACED_OLD("white"),
	ALREADY_USED("blue"),
	NOT_SELECTED("white"),
	HIGHLIGHTED("yellow");

	/**
	 * Last path segment of the region. NONE and DRAGGING share black, and PLACED_OLD and
	 * NOT_SELECTED share white.
	 */
	final String colorName;

	CellState(String colorName) {
		this.colorName = colorName;
	}
}
