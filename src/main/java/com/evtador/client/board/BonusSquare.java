package com.evtador.client.board;

import com.evtador.client.ui.GridPoint;

/*
0 - Double Letter Score
1 - Double Word Score
2 - Triple Letter Score
3 - Triple Word Score
*/
	
public class BonusSquare extends GridPoint {
	final Board board;
	public int bonusType;
	
	/**
	 * bonusType is 0 to 3 as listed above.
	 */
	public BonusSquare(Board board, int column, int row, int bonusType) {
		super(column, row);
		this.board = board;
		this.bonusType = bonusType;
	}
	
}
