package com.evtador.client.game.match;

import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;

class MoveHandler implements RequestListener {
	final LocalMatch match;

	MoveHandler(LocalMatch match) {
		this.match = match;
	}

	@Override
	public void onComplete(NetworkRequest request) {
		if (request.isSuccess()) {
			match.inFlight = null;
		} else {
			// Resends the same move until isFinished, which turns true once errorCount exceeds 4.
			// inFlight stays set, so no queued move overtakes it.
			match.errorCount++;
			if (!match.isFinished()) {
				match.sendMove(match.inFlight);
			}
		}
	}
}
