/*
 * Handles a click on one dictionary entry in the picker window: it makes that entry the game
 * language, relabels the picker button and closes the window.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.resources.DictionaryEntry;

class DictionaryItemListener extends ClickListener {
    final DictionaryPickerListener parent;
    final DictionaryEntry dictionary;
    final Table popup;

    DictionaryItemListener(DictionaryPickerListener parent, DictionaryEntry dictionary, Table popup) {
        super();
        this.parent = parent;
        this.dictionary = dictionary;
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        parent.game.setLanguage(dictionary);
        // The label reads the file name back from game.getLanguage() rather than from the entry,
        // so it shows what setLanguage stored.
        parent.button
                .setText("Select Dictionary (" + parent.game.getLanguage().fileName + ")");
        popup.remove();
        super.clicked(event, x, y);
    }
}
