package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.screen.Navigator;
import com.evtador.client.screen.ScreenId;
import com.evtador.client.screen.ServerResponseHandler;

/**
 * Ends the board screen on any response by navigating to ScreenId.NONE; the response body is never
 * read.
 */
class ActionPanel extends ServerResponseHandler {
    final GameScreen board;

    ActionPanel(GameScreen boardScreen, Table table, Skin skin, Navigator visibility,
                String loadingMessage) {
        super(table, skin, visibility, loadingMessage);
        board = boardScreen;
    }

    /**
     * Holds no state of its own, so there is nothing to reset.
     */
    @Override
    public void resetState() {

    }

    @Override
    public void onData(NetworkRequest request, JsonValue response) {
        board.context.navigate(ScreenId.NONE);
    }
}
