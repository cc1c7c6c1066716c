package com.evtador.client.board;

import com.evtador.client.game.Cell;

/**
 * A letter tile, either on the rack or on the board.
 */
public class Tile {
	Cell letter;
	/**
	 * placed: laid this turn, not yet accepted. isNew: from the latest accepted move.
	 */
	boolean placed = false, isNew = false;
	public TileState horizontalState = TileState.NONE;
	public TileState verticalState = TileState.NONE;
	
}
