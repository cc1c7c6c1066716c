package com.evtador.client.screen;

public class GameState {
	public int id;
	public boolean live;
	public boolean reversed;
	public int operation;
	public boolean turnActive;
	public boolean over;
	public String name;
	public int distance;
	public long time;
	public long deltaTime;
	public int counter;
	final OnlineGamesView owner;
	
	public GameState(OnlineGamesView owner) {
		this.owner = owner;
	}
	
	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		r.
		append("(").
		append(name).
		append(")").
		append(id).
		append(": ").
		append(live ? "LIVE" : "INVI").
		append(" ").
		append(reversed ? "<" : ">").
		append(" ").
		append("op: ").
		append(operation).
		append(" ").
		append(over ? "OVER" : (turnActive ? "TURN" : "WAIT")).
		append(" d:").
		append(distance).
		append(" t:").
		append(time).
		append("deltaTime:").
		append(deltaTime).
		append("(c=").
		append(counter).
		append(")");
		return r.toString();
	}
}
