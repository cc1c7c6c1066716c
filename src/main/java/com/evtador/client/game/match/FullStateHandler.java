/*
 * Handles the reply to the initial full-state query. A clean reply copies seed, move limit, board
 * mode, turn and opponent into the match, then starts the first event fetch; a failed request or
 * error reply raises errorCount and repeats the query until isFinished. Events are fetched only
 * after this succeeds.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.board.GameMode;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;

class FullStateHandler implements RequestListener {
	final LocalMatch match;

	FullStateHandler(LocalMatch match) {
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
				match.errorCount++;
				match.errorCount++;
				if (!match.isFinished()) {
					ApiRequests.postAuthenticated(match.requests, match.session, "queryGame",
							match.fullStateListener, "gameID", match.gameId, "type", "getFullState");
				}
				return;
			}

			match.setSeed(response.getLong("seed"));
			match.setLimit(response.getInt("numTurns"));
			// boardType is an index into GameMode's declared order, defaulting to 0 when absent.
			match.setMode(GameMode.values()[response.getInt("boardType", 0)]);
			match.myTurn = response.getInt("whosTurn") == match.session.getUserId();
			JsonValue players = response.getChild("players");
			// If the first entry is the local user's id, opponentId takes the second entry.
			// Otherwise it takes the first.
			if (players.asInt() == match.session.getUserId()) {
				match.opponentId = players.next().asInt();
			} else {
				match.opponentId = players.asInt();
			}

			match.fetchEvents();
		} else {
			// Five straight failures from 0 push errorCount to 5, isFinished turns true and the
			// retries stop.
			match.errorCount++;
			if (!match.isFinished()) {
				ApiRequests.postAuthenticated(match.requests, match.session, "queryGame", match.fullStateListener,
						"gameID", match.gameId, "type",
						"getFullState");
			}
		}
	}
}
