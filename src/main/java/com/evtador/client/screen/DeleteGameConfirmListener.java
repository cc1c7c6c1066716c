/*
 * Confirms deletion from the game options dialog. It posts an authenticated deleteGame event for
 * the row's game with a "Deleting..." loading text, and DeleteGameResponseHandler then returns to
 * the list.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.ApiRequests;

class DeleteGameConfirmListener extends ClickListener {
   final GameOptionsClickListener owner;
   
   DeleteGameConfirmListener(GameOptionsClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // owner.owner is the list handler that built the row, and its root table hosts the loading
      // display.
      DeleteGameResponseHandler rh = new DeleteGameResponseHandler(this, this.owner.owner.rootTable, this.owner.owner.navigator.getSkin(), this.owner.owner.navigator, "Deleting...");
      ApiRequests.postAuthenticated(this.owner.owner.navigator.getRequestQueue(), this.owner.owner.navigator.getSession(), "parseEvent", rh, "type", "deleteGame", "gameID", this.owner.game.id);
   }
}
