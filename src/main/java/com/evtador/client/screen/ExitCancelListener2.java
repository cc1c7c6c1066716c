/*
 * Closes the exit dialog and clears screen.exitDialog, so the next ExitToggle run opens a new
 * dialog instead of closing one.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitCancelListener2 extends ClickListener {
	final ExitToggle toggle;

	ExitCancelListener2(ExitToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		toggle.screen.exitDialog.remove();
		toggle.screen.exitDialog = null;
	};
}
