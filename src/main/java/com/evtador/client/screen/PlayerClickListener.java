/*
 * Row click handler in the player list. It opens the invite dialog for the player id the row was
 * built with, and then runs the base click handling.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayerClickListener extends ClickListener {
	final PlayerListCallback parent;
	final int playerId;

	PlayerClickListener(PlayerListCallback parent, int playerId) {
		super();
		this.parent = parent;
		this.playerId = playerId;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Opens the invite dialog for this player inside the content table.
		parent.owner.buildInviteDialog(parent.contentTable, parent.context,
				playerId);
		// This runs after the dialog is built, so the base listener's click state is updated last.
		super.clicked(event, x, y);
	}
}
