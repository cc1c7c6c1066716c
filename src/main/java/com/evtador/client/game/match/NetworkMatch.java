/*
 * Offline match with a 24-move limit whose seed and each accepted move are flushed to local
 * preferences at once; it always reports ready, its own turn and never finished.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Offline variant: each move the player submits is saved to local
 * preferences as JSON.
 */
public class NetworkMatch extends AbstractListView {
	private Preferences prefs;
	int moveCount;

	public NetworkMatch(boolean randomBoard, long seed) {
		super(new GameCallback(0));
		moveCount = 0;
		prefs = Gdx.app.getPreferences("com.evtador.client.SaveState");
		setLimit(24);
		setSeed(seed);

		prefs.putLong("seed", getSeed());
		prefs.flush();
	}

	@Override
	public void accept(ComponentBase move) {
		// Keys run move_0, move_1 and so on; the JSON ids start at 0 and playerID 0 matches the id
		// given to GameCallback.
		String json = "{ \"playerID\": 0, \"id\":" + moveCount + "," + move.toJson() + "}";
		prefs.putString("move_" + moveCount, json);
		prefs.flush();
		moveCount++;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isMyTurn() {
		return true;
	}

	@Override
	public int getOpponentId() {
		return 0;
	}
}
