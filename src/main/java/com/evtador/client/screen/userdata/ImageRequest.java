/*
 * Records one pending profile image request: the user id, an opaque data value passed back
 * untouched, and the callback to answer.
 */
package com.evtador.client.screen.userdata;

public class ImageRequest {
    final UserDataCache owner;

    public final int id;
    public final Object data;
    public final UserImageCallback callback;

    public ImageRequest(UserDataCache owner, int id, Object data, UserImageCallback callback) {
        this.owner = owner;

        this.id = id;
        this.data = data;
        this.callback = callback;
    }
}
