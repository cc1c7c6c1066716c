/*
 * Holds one user's profile data as returned by the server. rating stays mutable so that batched
 * rating replies can update a user who is already cached.
 */
package com.evtador.client.screen.userdata;

public class CachedUser {
    final UserDataCache owner;

    public final String username;
    public final String facebookId;
    public final String facebookPhoto;
    public int rating;

    public CachedUser(UserDataCache owner, String username, String facebookId, String facebookPhoto,
                      int rating) {
        this.owner = owner;

        this.username = username;
        this.facebookId = facebookId;
        this.facebookPhoto = facebookPhoto;
        this.rating = rating;
    }
}
