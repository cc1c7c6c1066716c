/*
 * Cancel button of the search window. It removes the floating window and clears the dialog owner's
 * inviteTable reference.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelSearchClickListener extends ClickListener {
	final SearchClickListener parent;

	CancelSearchClickListener(SearchClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		parent.owner.inviteTable.remove();
		// Nulling the field lets other code see that no search window is open.
		parent.owner.inviteTable = null;
	}
}
