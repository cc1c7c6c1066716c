/*
 * Cancel on the exit prompt: removes the prompt and clears LoginScreen.exitDialog, so the next run
 * of ExitDialogToggleRunnable opens a new prompt instead of closing one.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitCancelListener extends ClickListener {
    final ExitDialogToggleRunnable toggleRunnable;

    ExitCancelListener(ExitDialogToggleRunnable toggleRunnable) {
        this.toggleRunnable = toggleRunnable;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        toggleRunnable.loginScreen.exitDialog.remove();
        toggleRunnable.loginScreen.exitDialog = null;
    }
}
