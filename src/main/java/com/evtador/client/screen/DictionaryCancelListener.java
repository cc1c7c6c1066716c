/*
 * Cancel button of the dictionary popup: a click removes the popup window from its parent and
 * leaves the navigator's language unchanged, then lets ClickListener finish its own handling.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DictionaryCancelListener extends ClickListener {
    final DictionarySelectListener selectListener;
    final Table dialog;

    DictionaryCancelListener(DictionarySelectListener selectListener, Table dialog) {
        this.selectListener = selectListener;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
        super.clicked(event, x, y);
    }
}
