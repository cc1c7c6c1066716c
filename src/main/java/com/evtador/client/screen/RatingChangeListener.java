/*
 * Receives rating replies from the user cache and writes each one to the widget that asked for it:
 * a list row's status line or the player's RatingPanel. Any other object is ignored.
 */
package com.evtador.client.screen;

import com.evtador.client.screen.userdata.RatingCallback;
import com.evtador.client.widgets.RatingPanel;

class RatingChangeListener implements RatingCallback {
    final OnlineGamesView owner;

    RatingChangeListener(OnlineGamesView owner) {
       this.owner = owner;
    }

    @Override
    public void onRating(int id, Object object, int rating) {
       if(object instanceof GameContext) {
          GameContext context = (GameContext) object;
          // Rebuilds the whole status line with the row's dictionary, in the same format as
          // updateRow.
          String detailString = "Rating: " + rating + ", Dictionary: " + context.state.dictionary;
          context.panel.setStatus(detailString);
       } else if(object instanceof RatingPanel) {
          RatingPanel pane = (RatingPanel) object;
          pane.setRating(rating);
       }
    }
}
