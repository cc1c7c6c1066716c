/*
 * Handles the server reply to a batched rating query and gives each pending request its rating
 * from a JSON object keyed by player id. Each rating is also written into the matching cached
 * user, if there is one. On an unsuccessful response no callback runs, so those requests get no
 * answer.
 */
package com.evtador.client.screen.userdata;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;
import com.evtador.client.ui.Log;

import java.util.Iterator;
import java.util.Set;

class BatchRatingCallback implements RequestListener {
    final UserDataCache owner;
    final Set pendingRequests;

    BatchRatingCallback(UserDataCache owner, Set pendingRequests) {
        this.owner = owner;
        this.pendingRequests = pendingRequests;
    }

    @Override
    public void onComplete(NetworkRequest httpResponse) {
            if(httpResponse.isSuccess()){
                Log.log(httpResponse);
                JsonValue json = new JsonReader().parse(httpResponse.getOutputText());
                Iterator iter = pendingRequests.iterator();
                while(iter.hasNext()){
                    RatingRequest req = (RatingRequest)iter.next();
                    int rating = 0;
                    try {
                        // Keys are ids written as strings, so id 42 is read from the field named
                        // "42".
                        rating = json.getInt(req.id + "");
                    } catch(IllegalStateException | IllegalArgumentException e) {
                        // Missing rating; the player is reported with rating zero.
                        Log.log("Error in server", e.getMessage());
                    }

                    // If this user's data are cached, update that as well
                    CachedUser user = (CachedUser)owner.users.get(req.id);
                    // owner.users can hold null for users the server did not find, and this check
                    // skips those as well.
                    if(user != null) user.rating = rating;

                    req.callback.onRating(req.id, req.data, rating);
                }
            }
        }
}
