/*
 * Holds one game's summary, and toString prints it compactly, with over taking precedence over
 * turnActive. Example: dictionary en, id 5, live, owner, opponent 9, turn active, balance 12, time
 * 100, deltaTime 3 and 2 unread give (en)5: LIVE < op: 9 TURN d:12 t:100deltaTime:3(c=2).
 */
package com.evtador.client.screen;

public class GameState {
	public int id;
	public boolean live;
	public boolean isOwner;
	public int opponentId;
	public boolean turnActive;
	public boolean over;
	public String dictionary;
	public int scoreBalance;
	public long time;
	public long deltaTime;
	public int unreadChats;
	final OnlineGamesView owner;
	
	public GameState(OnlineGamesView owner) {
		this.owner = owner;
	}
	
	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		r.
		append("(").
		append(dictionary).
		append(")").
		append(id).
		append(": ").
		append(live ? "LIVE" : "INVI").
		append(" ").
		append(isOwner ? "<" : ">").
		append(" ").
		append("op: ").
		append(opponentId).
		append(" ").
		append(over ? "OVER" : (turnActive ? "TURN" : "WAIT")).
		append(" d:").
		append(scoreBalance).
		append(" t:").
		append(time).
		append("deltaTime:").
		append(deltaTime).
		append("(c=").
		append(unreadChats).
		append(")");
		return r.toString();
	}
}
