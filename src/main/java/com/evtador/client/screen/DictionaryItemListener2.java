/*
 * Click handler for one entry of the dictionary popup, made by DictionarySelectListener with that
 * entry and the popup window; a click sets the entry as the navigator's language, relabels the
 * select button and closes the popup.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.resources.DictionaryEntry;

class DictionaryItemListener2 extends ClickListener {
    final DictionarySelectListener selectListener;
    final DictionaryEntry language;
    final Table dialog;

    DictionaryItemListener2(DictionarySelectListener selectListener, DictionaryEntry language, Table dialog) {
        this.selectListener = selectListener;
        this.language = language;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        selectListener.navigator.setLanguage(language);
        // The label reads the file name back from the navigator, so an entry with file name "en"
        // gives "Select Dictionary (en)".
        selectListener.button.setText("Select Dictionary (" + selectListener.navigator.getLanguage().fileName + ")");
        dialog.remove();
        super.clicked(event, x, y);
    }
}
