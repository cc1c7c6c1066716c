package com.evtador.client.game.match;

import com.evtador.client.board.GameMode;

/**
 * Abstract backbone for a view of one game. Subclasses (local vs networked)
 * decide where submitted events go; this class wraps the shared
 * {@link GameCallback}.
 */
public abstract class AbstractListView implements BoardListener {
	private GameCallback game;
	private long seed;
	private int limit;
	private GameMode mode = GameMode.NORMAL;

	public AbstractListView(GameCallback game) {
		this.game = game;
		// Registers this view so GameCallback.submitLocalMove forwards moves to accept.
		game.setListener(this);
	}

	public GameCallback getGame() {
		return game;
	}

	public void update(float deltaTime) {
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}

	public void setMode(GameMode mode) {
		this.mode = mode;
	}

	public abstract boolean isFinished();

	public int getOpponentScore() {
		// Score index 1 is the opponent and index 0 the local player.
		return getGame().getScores()[1];
	}

	/** Number of moves remaining before the game is capped. */
	public int remaining() {
		// Placements and passes count, solve results do not. For example, limit 24 with 10 moves
		// leaves 14.
		return limit - getGame().getMoveCount();
	}

	public int getMyScore() {
		return getGame().getScores()[0];
	}

	public abstract boolean isReady();

	public abstract boolean isMyTurn();

	public boolean isExhausted() {
		// True once moves reach the limit. With the default limit of 0 this holds from the start.
		return remaining() < 1;
	}

	public long getSeed() {
		return seed;
	}

	public boolean isLastPlacement() {
		ComponentBase e = game.lastEvent();
		if (e == null) {
			return false;
		}
		return e instanceof PlacementMove;
	}

	public abstract int getOpponentId();

	public GameMode getMode() {
		return mode;
	}

	public int getLimit() {
		return limit;
	}
}
