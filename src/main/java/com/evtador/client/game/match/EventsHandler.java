/*
 * Handles the reply to an event fetch: a clean reply eases errorCount by one, feeds each listed
 * move into the game and marks the match ready, while a failed request or error reply raises
 * errorCount and refetches until the match counts as finished.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;

class EventsHandler implements RequestListener {
	final LocalMatch match;

	EventsHandler(LocalMatch match) {
		this.match = match;
	}

	@Override
	public void onComplete(NetworkRequest request) {
		if (request.isSuccess()) {
			match.errorCount--;
			if (match.errorCount < 0) {
				match.errorCount = 0;
			}
			JsonReader reader = new JsonReader();

			JsonValue response = reader.parse(request.getOutputText());
			if (response.getString("error", null) != null) {
				// Net effect with the earlier decrement: 3 becomes 4, still not finished, so it
				// refetches.
				match.errorCount++;
				match.errorCount++;
				if (!match.isFinished()) {
					match.fetchEvents();
				}
				return;
			}

			JsonValue c = response.getChild("moves");
			while (c != null) {
				match.getGame().addRemoteMove(c);
				c = c.next();
			}
			match.ready = true;
		} else {
			match.errorCount++;
			if (!match.isFinished()) {
				match.fetchEvents();
			}
		}
	}
}
