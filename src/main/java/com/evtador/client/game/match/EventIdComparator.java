/*
 * Orders events by ascending eventId for GameCallback's event list.
 */
package com.evtador.client.game.match;

import java.util.Comparator;

class EventIdComparator implements Comparator {
	final GameCallback game;

	EventIdComparator(GameCallback game) {
		this.game = game;
	}

	public int compareIds(ComponentBase c1, ComponentBase c2) {
		// Ids 3 and 5 give -2, so 3 sorts first.
		return c1.eventId - c2.eventId;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareIds((ComponentBase) object1, (ComponentBase) object2);
	}
}
