package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Removes the window it was given from its parent when clicked.
 */
class CloseHistoryClickListener extends ClickListener {
    final Table t;
    final HistoryClickListener p;
    
    CloseHistoryClickListener(HistoryClickListener p, Table t) {
       this.p = p;
       this.t = t;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       this.t.remove();
       super.clicked(event, x, y);
    }
 }
