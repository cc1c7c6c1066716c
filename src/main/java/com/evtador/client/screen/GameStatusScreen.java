package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.widgets.InfoRow;

/**
 * game is null between reset and build. The labels check it each frame and go idle after reset.
 */
public abstract class GameStatusScreen extends DialogContent {
	Navigator game;

	public GameStatusScreen() {
	}

	@Override
	public void reset() {
		game = null;
	}

	@Override
	public void build(Table dialogContainer, Navigator game, Object... params) {
		this.game = game;
	}

	/**
	 * Call only after build, because it reads the skin from game.
	 */
	InfoRow createScoreLabel() {
		return new ScoreLabel(this, game.getSkin());
	}

	InfoRow createOpponentLabel() {
		return new OpponentLabel(this, game.getSkin());
	}

	InfoRow createTurnsLabel() {
		return new TurnsLeftLabel(this, game.getSkin());
	}
}
