/*
 * Closes the delete dialog by navigating back to the online games screen instead of removing the
 * dialog itself.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelOptionsClickListener extends ClickListener {
   final GameOptionsClickListener owner;
   
   CancelOptionsClickListener(GameOptionsClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.owner.owner.navigator.navigate(ScreenId.ONLINE_GAMES);
   }
}
