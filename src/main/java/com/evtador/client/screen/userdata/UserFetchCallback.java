/*
 * Handles the server reply to one user lookup. It clears the id's in-flight mark, caches either a
 * CachedUser built from the JSON or null when no username came back, and answers the request's
 * callback. On an unsuccessful response nothing is cached, so the id stays unknown and can be
 * requested again.
 */
package com.evtador.client.screen.userdata;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;

class UserFetchCallback implements RequestListener {
    final UserDataCache owner;
    final UserRequest request;

    UserFetchCallback(UserDataCache owner, UserRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onComplete(NetworkRequest httpResponse) {
        // Cleared before the success check, because an id left marked would keep its queued
        // requests cycling in update with no answer.
        owner.inFlightUserIds.remove(request.id);
        if (httpResponse.isSuccess()) {
            JsonValue json = new JsonReader().parse(httpResponse.getOutputText());
            String username = json.getString("username", null);

            if(username != null) {
                String facebookId = json.getString("FacebookID", null);
                String facebookPhoto = json.getString("facebookPhoto", null);
                // Unlike the other fields, rating has no default, so a reply with a username but
                // no rating throws.
                int rating = json.getInt("rating");

                owner.users.put(request.id,
                        new CachedUser(owner, username, facebookId, facebookPhoto, rating));

                if (request.callback != null) {
                    request.callback.onUser(request.id, request.data, ((CachedUser) owner.users.get(request.id)));
                }
            } else {
                // User not found on the server
                owner.users.put(request.id, null);

                // If someone is polling for their existence, respond
                if (request.callback != null) request.callback.onUser(request.id, request.data, null);
            }
        }
    }
}
