/*
 * Runs on the render thread after a failed Facebook login. It shows a notice in the host table and
 * removes the connecting popup.
 */
package com.evtador.client.screen;

import com.evtador.client.ui.UiFactory;

class FacebookFailedRunnable implements Runnable {
	final FacebookLoginCallback parent;

	FacebookFailedRunnable(FacebookLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		UiFactory.addDialog(parent.parent.table,
				"Sorry! Facebook login failed", "Close",
				parent.parent.skin);
		parent.table.remove();
	}
}
