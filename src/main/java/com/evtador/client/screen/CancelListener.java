/*
 * Closes the dictionary picker's floating window when Cancel is clicked, by removing the window
 * table from its parent; the selected language is left unchanged.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelListener extends ClickListener {
    final DictionaryPickerListener parent;
    final Table popup;

    CancelListener(DictionaryPickerListener parent, Table popup) {
        super();
        this.parent = parent;
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        popup.remove();
        super.clicked(event, x, y);
    }
}
