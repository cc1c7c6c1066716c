/*
 * Handles the server reply to the new-game request sent by StartGameListener. Any data reply
 * switches to the online games screen without reading the response body; everything else is left
 * to ServerResponseHandler.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class NewGameRequestHandler extends ServerResponseHandler {
    final StartGameListener setupListener;

    NewGameRequestHandler(StartGameListener setupListener, Table table, Skin skin, Navigator navigator, String message) {
        super(table, skin, navigator, message);
        this.setupListener = setupListener;
    }

    @Override
    public void resetState() {
    }

    @Override
    public void onData(NetworkRequest calledFrom, JsonValue response) {
        setupListener.setupListener.navigator.navigate(ScreenId.ONLINE_GAMES);
    }
}
