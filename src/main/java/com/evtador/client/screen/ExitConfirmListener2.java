package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;

class ExitConfirmListener2 extends ClickListener {
	final ExitToggle toggle;
	
	ExitConfirmListener2(ExitToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Clearing exitDialog lets the next ExitToggle run open a fresh dialog. The keyboard is
		// also hidden on confirm, then the program ends.
		toggle.screen.exitDialog.remove();
		toggle.screen.exitDialog = null;
		toggle.host.hideKeyboard();
		PlatformHolder.platform.quit();
	};
}
