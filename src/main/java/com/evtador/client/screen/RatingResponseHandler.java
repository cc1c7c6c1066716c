/*
 * Fills the player's RatingPanel from the getPlayerData reply and stores rating, wins and losses
 * on OnlineGamesView, so its next build shows them before the new reply arrives.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.widgets.RatingPanel;

class RatingResponseHandler extends ServerResponseHandler {
    
    final OnlineGamesView owner;
    final RatingPanel ratingPanel;

    RatingResponseHandler(final OnlineGamesView owner, final Table parent, Skin skin, Navigator navigator, RatingPanel ratingPanel) {
       // This base constructor takes no loading text.
       super(parent, skin, navigator);
       this.owner = owner;
       this.ratingPanel = ratingPanel;
    }

    @Override
    public void resetState() {}

    @Override
    public void onData(NetworkRequest request, JsonValue data) {
       // Missing keys fall back to defaults; for example, a reply holding only a rating of 1500
       // shows 1500 with 0 wins and 0 losses.
       this.owner.rating = data.getInt("rating", -1);
       this.owner.wins = data.getInt("won", 0);
       this.owner.losses = data.getInt("lost", 0);
       // A rating of -1 means no rating, and the panel keeps what it shows; wins and losses are
       // stored either way.
       if(this.owner.rating != -1) {
          this.ratingPanel.setRating(this.owner.rating);
          this.ratingPanel.setWins(this.owner.wins);
          this.ratingPanel.setLosses(this.owner.losses);
       }
    }
}
