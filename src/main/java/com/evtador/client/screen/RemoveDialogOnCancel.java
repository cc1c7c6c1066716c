/*
 * Posted by FacebookAuthCallback after a cancelled login; removes the "Connecting" popup on the
 * render thread.
 */
package com.evtador.client.screen;

class RemoveDialogOnCancel implements Runnable {
    final FacebookAuthCallback callback;

    RemoveDialogOnCancel(FacebookAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.remove();
    }
}
