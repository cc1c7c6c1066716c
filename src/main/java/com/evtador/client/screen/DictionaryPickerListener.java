package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.ui.UiFactory;

/**
 * Opens a scrollable window with one button per language in the navigator, plus a Cancel row.
 */
class DictionaryPickerListener extends ClickListener {
    final FriendsInviteDialog screen;
    final Table table;
    final Skin skin;
    final Navigator game;
    final TextButton button;

    DictionaryPickerListener(FriendsInviteDialog friendsinvitedialog, Table table1, Skin skin1,
            Navigator navigator, TextButton textbutton) {
        screen = friendsinvitedialog;
        table = table1;
        skin = skin1;
        game = navigator;
        button = textbutton;
    }

    @Override
    public void clicked(InputEvent inputevent, float x, float y) {
        Table table1 = new Table();
        // table2 is the window itself; the item and Cancel listeners get it so they can close it.
        Table table2 = UiFactory.addFloatingWindow(table, table1, skin);
        Table table3 = UiFactory.createScrollable(table1);
        for (DictionaryEntry entry : game.getLanguages()) {
            // Each language goes on its own row.
            table3.row();
            UiFactory.addButton(table3, entry.name, skin, "button_menu", null)
                    .addListener(new DictionaryItemListener(this, entry, table2));
        }

        Table table4 = new Table();
        UiFactory.addButton(table4, "Cancel", skin, "button_menu", new CancelListener(this, table2));
        table1.row();
        // The Cancel row takes the full width of the window content.
        table1.add(table4).width(Value.percentWidth(1.0F, table1));
        super.clicked(inputevent, x, y);
    }
}
