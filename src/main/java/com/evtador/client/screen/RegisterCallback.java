/*
 * Handles the server's reply to a username-and-password registration. `onData` takes "authToken"
 * and "playerID" from the JSON and saves them through the owning `RegisterSubmitListener`'s
 * navigator, then navigates to `ScreenId.NONE`. `resetState` does nothing.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class RegisterCallback extends ServerResponseHandler {
  final RegisterSubmitListener owner;
  RegisterCallback(RegisterSubmitListener owner, Table table, Skin skin,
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
