package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click handler that removes its table from the stage and then runs the normal click handling.
 */
class DismissClickListener extends ClickListener {
	final FriendsInviteDialog owner;
	final Table table;

	DismissClickListener(FriendsInviteDialog owner, Table table) {
		super();
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The table is removed before super.clicked, so the table is already detached when the
		// base handler runs.
		table.remove();
		super.clicked(event, x, y);
	}
}
