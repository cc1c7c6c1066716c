/*
 * Opens a floating window listing every language the navigator offers, one menu button per entry,
 * with a Cancel row beneath the scrollable list. Each entry button gets a DictionaryItemListener
 * and Cancel gets a CancelListener, both holding the window table so they can remove it; every
 * click builds a fresh window.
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

class DictionaryPickerListener extends ClickListener {
    final FriendsInviteDialog screen;
    final Table table;
    final Skin skin;
    final Navigator game;
    final TextButton button;

    DictionaryPickerListener(FriendsInviteDialog screen, Table table, Skin skin,
            Navigator game, TextButton button) {
        this.screen = screen;
        this.table = table;
        this.skin = skin;
        this.game = game;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Table content = new Table();
        // The item and Cancel listeners get the window so they can close it.
        Table window = UiFactory.addFloatingWindow(table, content, skin);
        Table list = UiFactory.createScrollable(content);
        // Each entry goes on its own row of the scrollable list; an empty language list leaves
        // only the Cancel button.
        for (DictionaryEntry entry : game.getLanguages()) {
            list.row();
            UiFactory.addButton(list, entry.name, skin, "button_menu", null)
                    .addListener(new DictionaryItemListener(this, entry, window));
        }

        Table cancelRow = new Table();
        UiFactory.addButton(cancelRow, "Cancel", skin, "button_menu", new CancelListener(this, window));
        content.row();
        // The Cancel row spans the full content width, below the list.
        content.add(cancelRow).width(Value.percentWidth(1.0F, content));
        super.clicked(event, x, y);
    }
}
