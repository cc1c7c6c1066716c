/*
 * Posted by FacebookAuthCallback after a successful login; removes the "Connecting" popup on the
 * render thread.
 */
package com.evtador.client.screen;

class RemoveDialogOnSuccess implements Runnable {
    final FacebookAuthCallback callback;

    RemoveDialogOnSuccess(FacebookAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.remove();
    }
}
