/*
 * Handles a server response for the game screen by navigating its context to ScreenId.NONE;
 * neither the request nor the response data is read.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.screen.Navigator;
import com.evtador.client.screen.ScreenId;
import com.evtador.client.screen.ServerResponseHandler;

class ActionPanel extends ServerResponseHandler {
    final GameScreen screen;

    ActionPanel(GameScreen screen, Table table, Skin skin, Navigator navigator,
                String loadingMessage) {
        super(table, skin, navigator, loadingMessage);
        this.screen = screen;
    }

    /**
     * Empty because the panel keeps no state beyond its final screen reference.
     */
    @Override
    public void resetState() {

    }

    @Override
    public void onData(NetworkRequest request, JsonValue response) {
        screen.context.navigate(ScreenId.NONE);
    }
}
