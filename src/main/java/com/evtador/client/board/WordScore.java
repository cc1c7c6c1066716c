/*
 * One scored word of a move: its text, direction and points.
 */
package com.evtador.client.board;

public class WordScore {
	final Board board;
	public String word;
	public boolean horizontal;
	public int score;
	
	public WordScore(Board board) {
		this.board = board;
	}
}
