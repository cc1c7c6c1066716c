/*
 * Accepts a received challenge when its row is tapped. A click posts an authenticated
 * acceptChallenge event for the row's game id, and AcceptChallengeResponseHandler opens the game
 * once the server answers.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.ApiRequests;

class AcceptChallengeClickListener extends ClickListener {
    final GameListResponseHandler owner;
    final GameState game;

    AcceptChallengeClickListener(GameListResponseHandler owner, GameState game) {
       this.owner = owner;
       this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       // The handler keeps this listener so it can reach the list handler and the game later, and
       // it shows its loading text over the root table.
       AcceptChallengeResponseHandler rh = new AcceptChallengeResponseHandler(this, this.owner.rootTable, this.owner.navigator.getSkin(), this.owner.navigator, "Loading game...");
       ApiRequests.postAuthenticated(this.owner.navigator.getRequestQueue(), this.owner.navigator.getSession(), "parseEvent", rh, "type", "acceptChallenge", "gameID", this.game.id);
    }
}
