/*
 * Posted by FacebookAuthCallback after a failed login; removes the "Connecting" popup on the
 * render thread.
 */
package com.evtador.client.screen;

class RemoveDialogOnFailure implements Runnable {
    final FacebookAuthCallback callback;

    RemoveDialogOnFailure(FacebookAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.remove();
    }
}
