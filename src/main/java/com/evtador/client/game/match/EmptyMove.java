package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Move without payload or points; still counts as a move. Type code {@code 'n'}.
 */
public class EmptyMove extends ComponentBase {

	@Override
	Character typeCode() {
		return 'n';
	}

	@Override
	void parseFields(JsonValue v) {
	}

	@Override
	int points() {
		// Adds nothing to the score, but GameCallback still counts it as a move.
		return 0;
	}

	@Override
	String payloadJson() {
		// An empty payload makes toJson emit only type and points.
		return "";
	}
}
