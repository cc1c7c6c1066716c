/*
 * Records one pending rating lookup: the user id, the caller's opaque data, and the callback that
 * receives the rating.
 */
package com.evtador.client.screen.userdata;

public class RatingRequest {
    final UserDataCache owner;

    public final int id;
    public final Object data;
    public final RatingCallback callback;

    public RatingRequest(UserDataCache owner, int id, Object data, RatingCallback callback) {
        this.owner = owner;

        this.id = id;
        this.data = data;
        this.callback = callback;
    }
}
