package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.ui.UiFactory;

/**
 * Toggles the exit dialog. The open dialog is tracked in screen.exitDialog, so a second run closes
 * it instead of stacking another.
 */
class ExitToggle implements Runnable{
	final OnlineGamesView screen;
	final Table table;
	final Navigator host;
	
	ExitToggle(OnlineGamesView screen, Table table, Navigator host) {
		this.screen = screen;
		this.table = table;
		this.host = host;
	}

	@Override
	public void run() {
		if (screen.exitDialog != null) {
			table.removeActor(screen.exitDialog);
			screen.exitDialog = null;
		} else {
			screen.exitDialog = UiFactory.addTwoButtonDialog(table, "Exit?", "OK", "Cancel", new ExitConfirmListener2(this), new ExitCancelListener2(this), host.getSkin());
		}
	}
}
