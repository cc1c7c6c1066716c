/*
 * Records one pending user lookup: the user id, the caller's opaque data, and the callback to
 * answer once the user is known.
 */
package com.evtador.client.screen.userdata;

public class UserRequest {
    final UserDataCache owner;

    public final int id;
    public final Object data;
    public final UserCallback callback;

    public UserRequest(UserDataCache owner, int id, Object data, UserCallback callback) {
        this.owner = owner;

        this.id = id;
        this.data = data;
        this.callback = callback;
    }
}
