package com.evtador.client.game.match;

import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.RequestListener;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.UserSession;
import com.evtador.client.ui.Flags;
import com.evtador.client.ui.Log;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Online variant: polls the server for new events every 30 seconds when it
 * isn't our turn, and sends local moves to the server one at a time.
 */
public class LocalMatch extends AbstractListView {
	/**
	 * Seconds until the next events poll.
	 */
	private float refreshCountdown = 30f;

	int opponentId = 0;

	/** True once the latest event fetch has completed. */
	boolean ready = false;

	/** Accumulator of recent server errors; the game counts as finished at >4. */
	int errorCount = 0;

	/** Whose turn it is per the full-state response, used while there are no events. */
	boolean myTurn = false;

	/**
	 * Local moves wait here until sent. inFlight holds the single move awaiting a server reply.
	 */
	Queue pendingMoves;
	ComponentBase inFlight;

	final RequestQueue requests;
	final int gameId;
	final UserSession session;

	RequestListener fullStateListener = new FullStateHandler(this);
	RequestListener eventsListener = new EventsHandler(this);
	RequestListener moveListener = new MoveHandler(this);

	public LocalMatch(int gameId, RequestQueue requests, UserSession session) {
		super(new GameCallback(session.getUserId()));
		pendingMoves = new LinkedList();
		inFlight = null;

		this.gameId = gameId;
		this.requests = requests;
		this.session = session;

		// Startup loads the full state first, and its handler then fetches events.
		ApiRequests.postAuthenticated(requests, session, "queryGame", fullStateListener, "gameID", gameId, "type",
				"getFullState");
	}

	final void sendMove(ComponentBase move) {
		ApiRequests.createRequest(requests, ApiRequests.getBaseUrl() + "parseEvent.php", moveListener,
				"{ \"authToken\":\"" + session.getToken() + "\"," + "\"gameID\":" + gameId + "," + move.toJson() + "}");
	}

	final void fetchEvents() {
		// Pauses polling until EventsHandler sets ready again after a successful response.
		ready = false;
		int lastEventID = getGame().getLastEventId();
		// Requests only events newer than the last one held. When empty, fromId is 0.
		ApiRequests.postAuthenticated(requests, session, "queryGame", eventsListener, "gameID", gameId, "type",
				"getEventsByID", "fromId", lastEventID + 1);
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		// Flush queued local moves whenever we aren't mid-flight.
		if (inFlight == null && !pendingMoves.isEmpty()) {
			inFlight = (ComponentBase) pendingMoves.poll();
			sendMove(inFlight);
		}

		// Polls only when nothing is queued or in flight, it is not our turn, and the previous
		// fetch finished.
		if (inFlight == null && pendingMoves.isEmpty() && !isMyTurn() && ready) {
			// When Flags.gameRefreshPending is set, the poll runs on this frame and the flag is cleared.
			if (Flags.gameRefreshPending) {
				refreshCountdown = 0;
				Flags.gameRefreshPending = false;
			}

			refreshCountdown -= deltaTime;
			if (refreshCountdown < 0) {
				// The timer restarts before the request is issued.
				refreshCountdown = 30;
				fetchEvents();
			}
		}
	}

	@Override
	public void accept(ComponentBase move) {
		// Queued only, so update sends it on a later frame.
		pendingMoves.add(move);
	}

	@Override
	public boolean isFinished() {
		if (errorCount > 0) {
			Log.log("Has Error?", errorCount);
		}
		return errorCount > 4;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isMyTurn() {
		if (getGame().hasEvents()) {
			return getGame().isMyTurnNext();
		} else {
			return myTurn;
		}
	}

	@Override
	public int getOpponentId() {
		return opponentId;
	}
}
