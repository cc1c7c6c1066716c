/*
 * Runnable that removes the owner's invite table and clears its reference.
 */
package com.evtador.client.screen;

class ClearDialogRunnable implements Runnable {
	final FriendsInviteDialog parent;

	ClearDialogRunnable(FriendsInviteDialog parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.inviteTable.remove();
		parent.inviteTable = null;
	}
}
