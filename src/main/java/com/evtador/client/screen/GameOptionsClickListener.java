/*
 * Handles a row's close button by showing a two-button dialog over the root table, with texts from
 * localized entries 8 to 10. Confirming deletes the game, and cancelling returns to the online
 * games screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.localization.LocalizedStrings;
import com.evtador.client.ui.UiFactory;

class GameOptionsClickListener extends ClickListener {
   final GameListResponseHandler owner;
   final GameState game;
   
   GameOptionsClickListener(GameListResponseHandler owner, GameState game) {
      this.owner = owner;
      this.game = game;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Both button listeners keep this object so they can reach the game and the list handler.
      UiFactory.addTwoButtonDialog(this.owner.rootTable, LocalizedStrings.getLocalizedString(8), LocalizedStrings.getLocalizedString(9), LocalizedStrings.getLocalizedString(10), new DeleteGameConfirmListener(this), new CancelOptionsClickListener(this), this.owner.navigator.getSkin());
   }
}
