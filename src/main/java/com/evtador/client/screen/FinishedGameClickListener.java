/*
 * Opens a finished game from its list row through loadGameAsync. GameListResponseHandler picks
 * this listener for every game marked over, whether or not it is still live.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FinishedGameClickListener extends ClickListener {
    final GameListResponseHandler owner;
    final GameState game;
    
    FinishedGameClickListener(GameListResponseHandler owner, GameState game) {
       this.owner = owner;
       this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       this.owner.owner.loadGameAsync(this.owner.rootTable, this.owner.navigator, this.game);
    }
 }
