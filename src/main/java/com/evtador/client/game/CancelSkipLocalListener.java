/*
 * Cancel button of the skip-turn dialog built by PassWordLocalListener. It only removes the dialog
 * table from its parent, so the word state and board stay as they were.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelSkipLocalListener extends ClickListener {
    final PassWordLocalListener listener;
    final Table dialog;

    CancelSkipLocalListener(PassWordLocalListener listener, Table table) {
        this.listener = listener;
        dialog = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
    }
}
