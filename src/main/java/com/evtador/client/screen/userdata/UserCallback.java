/*
 * Receives a cached user, or null when the id is invalid or unknown.
 */
package com.evtador.client.screen.userdata;

public interface UserCallback {
    public void onUser(int id, Object data, CachedUser user);
}
