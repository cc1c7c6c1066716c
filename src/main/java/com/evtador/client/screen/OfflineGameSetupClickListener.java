/*
 * Builds the offline game setup dialog on a click, laid out like the online one. It is a floating
 * window at 80% of the parent's width and height, holding GameMenuScreen's dictionary button and
 * layout picker, a spacer and a Cancel/Start row. Start is handled by OfflineGameStartListener,
 * which opens the offline game with the picked layout and sends no request.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.ui.UiFactory;

class OfflineGameSetupClickListener extends ClickListener {
    final GameMenuScreen menu;
    final Table parent;
    final Skin skin;
    final Navigator navigator;
    final Table content;

    OfflineGameSetupClickListener(GameMenuScreen menu, Table parent, Skin skin, Navigator navigator, Table content) {
        this.menu = menu;
        this.parent = parent;
        this.skin = skin;
        this.navigator = navigator;
        this.content = content;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Table table = new Table();
        // Cancel gets `window`, the returned floating window, not `table`, so closing it removes
        // the whole dialog.
        Table window = UiFactory.addFloatingWindowFull(parent, table, skin, Value.percentWidth(0.8F, parent), Value.percentHeight(0.8F, parent), null, 0.0F);
        menu.createDictionaryButton(navigator, table);
        menu.createLayoutPicker(table, skin);
        Table spacer = new Table();
        table.row();
        // The spacer is as tall as `content`, which pushes the button row to the bottom.
        table.add(spacer).prefHeight(Value.percentHeight(1.0F, content));
        Table buttons = new Table();
        TextButton cancel = new TextButton("Cancel", skin, "button_menu");
        cancel.addListener(new OfflineGameCancelListener(this,window));
        TextButton startButton = new TextButton("Start", skin, "button_menu");
        startButton.addListener(new OfflineGameStartListener(this));
        buttons.add(cancel).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
        // Both buttons use the scaled dialog button width.
        buttons.add(startButton).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
        table.row();
        table.add(buttons).prefWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
        super.clicked(event, x, y);
    }
}
