package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.widgets.InfoRow;

/**
 * navigator is null between reset and build. The labels check it each frame and go idle after
 * reset.
 */
public abstract class GameStatusScreen extends DialogContent {
	Navigator navigator;

	public GameStatusScreen() {
	}

	@Override
	public void reset() {
		navigator = null;
	}

	@Override
	public void build(Table dialogContainer, Navigator navigator, Object... params) {
		this.navigator = navigator;
	}

	/**
	 * Call only after build, because it reads the skin from navigator.
	 */
	InfoRow createScoreLabel() {
		return new ScoreLabel(this, navigator.getSkin());
	}

	InfoRow createOpponentLabel() {
		return new OpponentLabel(this, navigator.getSkin());
	}

	InfoRow createTurnsLabel() {
		return new TurnsLeftLabel(this, navigator.getSkin());
	}
}
