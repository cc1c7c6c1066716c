/*
 * Opens a live, unfinished game from its list row through loadGameAsync, so the popup and
 * navigation happen on a later frame, not inside the click handler.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActiveGameClickListener extends ClickListener {
    final GameListResponseHandler owner;
    final GameState game;
    
    ActiveGameClickListener(GameListResponseHandler owner, GameState game) {
       this.owner = owner;
       this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       this.owner.owner.loadGameAsync(this.owner.rootTable, this.owner.navigator, this.game);
    }
 }
