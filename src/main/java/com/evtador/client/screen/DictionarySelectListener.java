/*
 * Opens the dictionary chooser: a click builds a floating window over `parent` with a scrollable
 * list holding one button per language known to the navigator, and a Cancel row below it. The item
 * and Cancel listeners get a back reference to this listener. Through it the item listener reaches
 * the navigator and the button it relabels.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.ui.UiFactory;

class DictionarySelectListener extends ClickListener {
    final GameMenuScreen menu;
    final Table parent;
    final Skin skin;
    final Navigator navigator;
    final TextButton button;

    DictionarySelectListener(GameMenuScreen menu, Table parent, Skin skin, Navigator navigator, TextButton button) {
        this.menu = menu;
        this.parent = parent;
        this.skin = skin;
        this.navigator = navigator;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Table table = new Table();
        // `window` is what the item and Cancel listeners remove, while `table` is only the content
        // inside it.
        Table window = UiFactory.addFloatingWindow(parent, table, skin);
        Table list = UiFactory.createScrollable(table);
        // Each item gets the window so that choosing it closes the popup; with no languages
        // only Cancel is shown.
        for (DictionaryEntry language : navigator.getLanguages()) {
            list.row();
            UiFactory.addButton(list, language.name, skin, "button_menu", null).addListener(new DictionaryItemListener2(this,language,window));
        }
        Table buttons = new Table();
        UiFactory.addButton(buttons, "Cancel", skin, "button_menu", new DictionaryCancelListener(this,window));
        table.row();
        // The Cancel row spans the full width of the popup content.
        table.add(buttons).width(Value.percentWidth(1.0F, table));
        super.clicked(event, x, y);
    }
}
