package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;

/**
 * "OK" on the exit prompt: closes it, clears the reference so the toggle opens a fresh one, and
 * hides the keyboard, then ends the program.
 */
class ExitConfirmListener extends ClickListener {
    final ExitDialogToggleRunnable toggleRunnable;

    ExitConfirmListener(ExitDialogToggleRunnable toggleRunnable) {
        this.toggleRunnable = toggleRunnable;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        toggleRunnable.loginScreen.exitDialog.remove();
        toggleRunnable.loginScreen.exitDialog = null;
        toggleRunnable.navigator.hideKeyboard();
        PlatformHolder.platform.quit();
    }
}
