/*
 * Row listener for invitations the user sent that have not been answered; a tap on such a row does
 * nothing.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmptyClickListener extends ClickListener {
    final GameListResponseHandler owner;
    
    EmptyClickListener(GameListResponseHandler owner) {
       this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {}
 }
