/*
 * Click listener that runs the base ClickListener handling, then removes the given table from its
 * parent.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseListener extends ClickListener {

    final Table table;

    CloseListener(Table table) {
        this.table = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        table.remove();
    }

}
