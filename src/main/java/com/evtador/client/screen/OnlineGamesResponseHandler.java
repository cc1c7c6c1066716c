/*
 * Server reply handler that, on a reply without an error field, sends the owning start-game
 * listener's context to the online games screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class OnlineGamesResponseHandler extends ServerResponseHandler {
    final StartGameClickListener owner;

    OnlineGamesResponseHandler(StartGameClickListener owner, Table parent, Skin skin,
            Navigator navigator, String message) {
        super(parent, skin, navigator, message);
        this.owner = owner;
    }

    @Override
    public void onData(NetworkRequest response, JsonValue data) {
        this.owner.context.navigate(ScreenId.ONLINE_GAMES);
    }

    @Override
    public void resetState() {
    }
}
