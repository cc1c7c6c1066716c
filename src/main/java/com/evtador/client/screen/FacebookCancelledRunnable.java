/*
 * Runs on the render thread after a cancelled Facebook login. It shows a notice and closes the
 * connecting popup.
 */
package com.evtador.client.screen;

import com.evtador.client.ui.UiFactory;

class FacebookCancelledRunnable implements Runnable {
	final FacebookLoginCallback parent;

	FacebookCancelledRunnable(FacebookLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// parent.parent is the click listener, so the notice goes into the host table and not into
		// the popup.
		UiFactory.addDialog(parent.parent.table,
				"Sorry! Facebook login was cancelled", "Close",
				parent.parent.skin);
		// parent.table is the "Connecting to Facebook..." popup.
		parent.table.remove();
	}
}
