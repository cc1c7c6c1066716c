/*
 * Pairs a game's state with its card widget and the view owning them.
 */
package com.evtador.client.screen;

import com.evtador.client.widgets.GameCard;

public class GameContext {
	public GameState state;
	public GameCard panel;
	final OnlineGamesView owner;
	
	public GameContext(OnlineGamesView owner) {
		this.owner = owner;
	}
}
