/*
 * Receives a user's rating along with the caller's data value, passed back unchanged.
 */
package com.evtador.client.screen.userdata;

public interface RatingCallback {
    public void onRating(int id, Object data, int rating);
}
