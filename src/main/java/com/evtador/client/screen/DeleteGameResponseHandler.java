/*
 * Finishes a deleteGame request by navigating back to the online games screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class DeleteGameResponseHandler extends ServerResponseHandler {
   final DeleteGameConfirmListener listener;
   
   DeleteGameResponseHandler(DeleteGameConfirmListener listener, Table dialogGroup, Skin skin, Navigator navigator, String loadingText) {
      super(dialogGroup, skin, navigator, loadingText);
      this.listener = listener;
   }

   @Override
   public void resetState() {
      // resetState and onData both navigate to the list screen, so the user returns there
      // whichever hook the base handler calls. The response body is not read.
      this.listener.owner.owner.navigator.navigate(ScreenId.ONLINE_GAMES);
   }

   @Override
   public void onData(NetworkRequest request, JsonValue result) {
      this.listener.owner.owner.navigator.navigate(ScreenId.ONLINE_GAMES);
   }
}
