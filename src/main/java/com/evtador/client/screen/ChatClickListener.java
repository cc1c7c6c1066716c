/*
 * Handles a tap on a row's unread-chat badge by opening the row's game, the same way a tap on a
 * live game's row does, through loadGameAsync.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChatClickListener extends ClickListener {
    final GameListResponseHandler owner;
    final GameState game;
    
    ChatClickListener(GameListResponseHandler owner, GameState game) {
       this.owner = owner;
       this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       this.owner.owner.loadGameAsync(this.owner.rootTable, this.owner.navigator, this.game);
    }
 }
