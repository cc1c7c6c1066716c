/*
 * Stores the looked-up username in the opponent label, which shows it on its next act; the request
 * context is ignored.
 */
package com.evtador.client.screen;

import com.evtador.client.screen.userdata.CachedUser;
import com.evtador.client.screen.userdata.UserCallback;

class OpponentNameCallback implements UserCallback {
    final OpponentLabel owner;

    OpponentNameCallback(OpponentLabel owner) {
        this.owner = owner;
    }

    @Override
    public void onUser(int userId, Object context, CachedUser user) {
        owner.opponentName = user.username;
    }
}
