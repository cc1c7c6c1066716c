/*
 * Closes the move-history window that HistoryClickListener builds.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseHistoryClickListener extends ClickListener {
    final Table window;
    final HistoryClickListener historyListener;
    
    CloseHistoryClickListener(HistoryClickListener historyListener, Table window) {
       this.historyListener = historyListener;
       this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       // Removing the window table drops its title, scrollable log and button with it; the next
       // History click builds a new window.
       this.window.remove();
       super.clicked(event, x, y);
    }
 }
