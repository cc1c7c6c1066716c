package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.widgets.RatingPanel;

/**
 * Stores rating, wins and losses on the owner so the next build can show them before its own
 * response arrives.
 */
class RatingResponseHandler extends ServerResponseHandler {
    
    final OnlineGamesView owner;
    final RatingPanel ratingPanel;

    RatingResponseHandler(final OnlineGamesView owner, final Table dialogGroup, Skin skin, Navigator parentPager, RatingPanel pane) {
       super(dialogGroup, skin, parentPager);
       this.owner = owner;
       this.ratingPanel = pane;
    }

    @Override
    public void resetState() {}

    @Override
    public void onData(NetworkRequest request, JsonValue object) {
       this.owner.selectedRow = object.getInt("rating", -1);
       this.owner.selectedWon = object.getInt("won", 0);
       this.owner.selectedLost = object.getInt("lost", 0);
       // selectedRow of -1 means no rating, and the panel keeps what it shows; wins and losses are
       // stored either way.
       if(this.owner.selectedRow != -1) {
          this.ratingPanel.setRating(this.owner.selectedRow);
          this.ratingPanel.setWins(this.owner.selectedWon);
          this.ratingPanel.setLosses(this.owner.selectedLost);
       }
    }
}
