/*
 * Handles the server's reply to a Facebook registration. `onData` reads "authToken" and "playerID"
 * from the JSON and saves them as the session. It does this through the navigator of the owning
 * `RegisterButtonListener`, then navigates to `ScreenId.NONE`. `resetState` does nothing.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class QuickRegisterCallback extends ServerResponseHandler {
  final RegisterButtonListener owner;
  QuickRegisterCallback(RegisterButtonListener owner, Table table, Skin skin,
      Navigator context, String postingMessage) {
    super(table, skin, context, postingMessage);
    this.owner = owner;
  }

  @Override
  public void resetState() {}

  @Override
  public void onData(NetworkRequest req, JsonValue data) {
    String authToken = data.getString("authToken");
    int playerId = data.getInt("playerID");
    owner.context.getSession().saveSession(authToken, playerId);
    owner.context.navigate(ScreenId.NONE);
  }

}
