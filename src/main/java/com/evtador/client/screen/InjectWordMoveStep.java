/*
 * Plays a scripted word straight onto the tutorial game as a local move, without going through the
 * board UI.
 */
package com.evtador.client.screen;

import com.evtador.client.game.match.PlayedWord;
import com.evtador.client.game.match.PlacementMove;

import java.util.ArrayList;

public class InjectWordMoveStep extends Step {
	private final int x;
	private final int y;
	private final boolean vertical;
	private final String tiles;

	public InjectWordMoveStep(TutorialScreen tutorial, int x, int y, boolean vertical,
							  String tiles) {
		super(tutorial, 0, null);
		this.x = x;
		this.y = y;
		this.vertical = vertical;
		this.tiles = tiles;
	}

	@Override
	public void start() {
		ArrayList<Integer> cells = new ArrayList<Integer>();
		int cellX = x;
		int cellY = y;

		// Each tile takes the next free cell along the line: horizontal moves step x up, vertical
		// moves step y down. Cells are indexed as y * 15 + x; for example, start (7, 7) horizontal
		// with "AB" and (8, 7) occupied gives 112 and 114.
		for (char letter : tiles.toCharArray()) {
			// skip cells that already hold a tile
			while (tutorial.tutorialGame.getGame().getLetter(cellX, cellY) != null) {
				if (vertical) {
					cellY--;
				} else {
					cellX++;
				}
			}
			cells.add(cellY * 15 + cellX);
			if (vertical) {
				cellY--;
			} else {
				cellX++;
			}
		}

		PlacementMove move = new PlacementMove();
		move.horizontal = new PlayedWord[0];
		move.vertical = new PlayedWord[0];
		move.placed = tiles;
		move.tiles = new int[cells.size()];
		for (int i = 0; i < cells.size(); i++) {
			move.tiles[i] = cells.get(i);
		}
		// The move carries no played words and a seven-slot letter bank of zeros.
		move.letterBank = new int[7];
		move.letterBank[0] = 0;
		move.letterBank[1] = 0;
		move.letterBank[2] = 0;
		move.letterBank[3] = 0;
		move.letterBank[4] = 0;
		move.letterBank[5] = 0;
		move.letterBank[6] = 0;
		tutorial.tutorialGame.getGame().submitLocalMove(move);
	}
}
