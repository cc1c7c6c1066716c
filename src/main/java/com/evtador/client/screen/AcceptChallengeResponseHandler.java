/*
 * Handles the server's answer to an acceptChallenge post by opening the accepted game through
 * OnlineGamesView.loadGameAsync, reached via the click listener and its list handler.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;

class AcceptChallengeResponseHandler extends ServerResponseHandler {
    final AcceptChallengeClickListener listener;
    
    AcceptChallengeResponseHandler(AcceptChallengeClickListener listener, Table dialogGroup, Skin skin, Navigator navigator, String loadingText) {
       super(dialogGroup, skin, navigator, loadingText);
       this.listener = listener;
    }

    @Override
    public void resetState() {}

    @Override
    public void onData(NetworkRequest request, JsonValue result) {
       // The response body is not read; a successful reply alone starts the load. resetState
       // leaves the screen as it is.
       this.listener.owner.owner.loadGameAsync(this.listener.owner.rootTable, this.listener.owner.navigator, this.listener.game);
    }
 }
