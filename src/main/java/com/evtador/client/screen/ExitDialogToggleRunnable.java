/*
 * Toggles the exit prompt on the login screen, sharing the `exitDialog` and `dialog` fields of
 * LoginScreen with the prompt's OK and Cancel listeners. The order of checks sets the priority: an
 * open exit prompt is closed first, then any other open dialog. A new prompt is shown only when
 * neither is open.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.ui.UiFactory;

class ExitDialogToggleRunnable implements Runnable {
    final LoginScreen loginScreen;
    final Table parent;
    final Navigator navigator;

    ExitDialogToggleRunnable(LoginScreen loginScreen, Table target, Navigator navigator) {
        this.loginScreen = loginScreen;
        this.parent = target;
        this.navigator = navigator;
    }

    @Override
    public void run() {
        if (loginScreen.exitDialog != null) {
            parent.removeActor(loginScreen.exitDialog);
            loginScreen.exitDialog = null;
        } else if (loginScreen.dialog != null) {
            loginScreen.dialog.remove();
            loginScreen.dialog = null;
        } else {
            loginScreen.exitDialog = UiFactory.addTwoButtonDialog(parent, "Exit?", "OK", "Cancel",
                    new ExitConfirmListener(this), new ExitCancelListener(this), navigator.getSkin());
        }
    }
}
