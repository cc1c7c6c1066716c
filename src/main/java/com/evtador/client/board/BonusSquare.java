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
	 * i and j become the column and row; k is 0 to 3 as listed above.
	 */
	public BonusSquare(Board board, int i, int j, int k) {
		super(i, j);
		this.board = board;
		this.bonusType = k;
	}
	
}
