package com.evtador.client.game.match;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.game.data.GameState;
import com.evtador.client.ui.GridPoint;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the event stream and derived state of one game as seen from the
 * local player's perspective.
 *
 * Events are kept sorted by id. Every added event updates per-player
 * scores, the letter map (board contents), the rack and the played words.
 */
public class GameCallback {
	private Comparator eventOrder = new EventIdComparator(this);
	private BoardListener listener;
	private int[] scores;
	private int moveCount = 0;

	/** Our rack of letters, indexed by slot; '_' marks an empty slot. */
	private char[] rack;
	private HashSet wordsPlayed;
	private Array events;

	/** Scratch position used when looking up {@link #letters}. */
	GridPoint lookup = new GridPoint();

	/** Cell contents keyed by (column, row). */
	HashMap letters;
	public int playerId;

	public GameCallback(int playerId) {
		events = new Array();
		this.playerId = playerId;
		// Index 0 is the local player and index 1 the opponent, chosen by the mine flag.
		scores = new int[] { 0, 0 };
		wordsPlayed = new HashSet();
		// Seven rack slots, all starting empty.
		rack = new char[7];
		for (int i = 0; i < 7; i++) {
			rack[i] = '_';
		}
		letters = new HashMap();
	}

	/**
	 * Updates derived state for one event. Both callers add the event to events before calling
	 * this.
	 */
	private void applyMove(ComponentBase move) {
		events.sort(eventOrder);
		// The score slot is chosen by ownership, not by turn order.
		int player = move.mine ? 0 : 1;
		scores[player] += move.points();

		if (move instanceof EmptyMove) {
			moveCount++;
		} else if (move instanceof PlacementMove) {
			moveCount++;
			PlacementMove placement = (PlacementMove) move;
			char[] placed = placement.placed.toCharArray();
			int[] tiles = placement.tiles;
			int[] letterBank = placement.letterBank;
			for (int i = 0; i < tiles.length; i++) {
				// Only release the rack slot for our own moves.
				if (move.mine) {
					// letterBank[i] is the rack slot the tile at tiles[i] came from.
					rack[letterBank[i]] = '_';
				}
				// Decodes row * 15 + column, so 37 maps to (7, 2).
				letters.put(new GridPoint(tiles[i] % 15, tiles[i] / 15), placed[i]);
			}
		} else if (move instanceof SolveResult) {
			SolveResult solve = (SolveResult) move;
			wordsPlayed.add(solve.word);
			if (move.mine) {
				// Push the word's letters into the rack from the last slot.
				for (char c : solve.word.toCharArray()) {
					for (int i = 6; i >= 0; i--) {
						if (c == '_') break;
						char tmp = rack[i];
						rack[i] = c;
						c = tmp;
					}
				}
			}
		}
	}

	public Character getLetter(int column, int row) {
		// The scratch point only finds entries if GridPoint equality and hashing go by column and
		// row.
		lookup.column = column;
		lookup.row = row;
		return (Character) letters.get(lookup);
	}

	/**
	 * Apply a server-received event.
	 */
	public void addRemoteMove(JsonValue v) {
		ComponentBase move = ComponentBase.parse(playerId, v);
		move.fromServer = true;
		events.add(move);
		// Keeps events ordered by id even when server events arrive out of order.
		events.sort(eventOrder);

		applyMove(move);
	}

	/**
	 * Apply a local move and hand it to the listener.
	 */
	public void submitLocalMove(ComponentBase move) {
		// An id of 0 means unassigned. The new id follows the last event's id, or is 1 for the
		// first event.
		if (move.eventId == 0) {
			if (hasEvents()) {
				move.eventId = ((ComponentBase) events.get(events.size - 1)).eventId + 1;
			} else {
				move.eventId = 1;
			}
		}

		move.mine = true;
		move.fromServer = false;
		events.add(move);
		// setListener must have been called. The listener sees the move before local state is
		// updated.
		listener.accept(move);

		applyMove(move);
	}

	/** Set the {@link BoardListener} that receives local moves. */
	public void setListener(BoardListener listener) {
		this.listener = listener;
	}

	public int[] getScores() {
		return scores;
	}

	public int getMoveCount() {
		return moveCount;
	}

	/**
	 * Was this cell covered by the latest tile placement?
	 */
	public boolean isInLastPlay(int column, int row) {
		if (events.size == 0) {
			return false;
		}
		// Walks back from the newest event. Solve results are skipped, an EmptyMove ends the
		// search, and the first PlacementMove decides.
		for (int i = events.size - 1; i >= 0; i--) {
			ComponentBase e = (ComponentBase) events.get(i);
			if (e instanceof EmptyMove) {
				return false;
			} else if (e instanceof PlacementMove) {
				for (int pos : ((PlacementMove) e).tiles) {
					if (pos == row * 15 + column) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	public boolean hasEvents() {
		return events.size != 0;
	}

	public boolean isMyTurnNext() {
		// Needs at least one event. After a placement or pass the other player moves next. After a
		// solve result the same player continues.
		ComponentBase e = (ComponentBase) events.get(events.size - 1);
		if (e instanceof PlacementMove || e instanceof EmptyMove) {
			return !e.mine;
		}
		return e.mine;
	}

	public char[] getRack() {
		return rack;
	}

	public HashSet getWordsPlayed() {
		return wordsPlayed;
	}

	public int getLastEventId() {
		// -1 when empty, so a fetch from id + 1 starts at 0.
		return events.size == 0 ? -1 : ((ComponentBase) events.get(events.size - 1)).eventId;
	}

	public boolean isLastWordMine() {
		ComponentBase last = lastEvent();
		if (last == null || !(last instanceof SolveResult)) {
			return false;
		}
		return last.mine;
	}

	/**
	 * Puts a preset game in place: its letters become the board contents and each player's
	 * words make up that player's score.
	 */
	public void applyState(GameState state) {
		letters.clear();
		for (int i = 0; i < state.letterIds.length; i++) {
			letters.put(new GridPoint(state.letterIds[i] % 15, state.letterIds[i] / 15), state.letters.charAt(i));
		}
		scores[0] = 0;
		for (PlayedWord w : state.playerWords) {
			scores[0] += w.points;
		}
		scores[1] = 0;
		for (PlayedWord w : state.opponentWords) {
			scores[1] += w.points;
		}
	}

	public ComponentBase lastEvent() {
		if (!hasEvents()) {
			return null;
		}
		return (ComponentBase) events.get(events.size - 1);
	}

	public Array getEvents() {
		return events;
	}
}
