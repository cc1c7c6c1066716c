package com.evtador.client.screen;

import com.evtador.client.screen.userdata.UserCallback;
import com.evtador.client.screen.userdata.CachedUser;

/**
 * data must be a GameContext; a null user is passed on, and updateRow shows it as "Unknown".
 */
class GameDataResponseListener implements UserCallback {
    final GameListResponseHandler owner;

    GameDataResponseListener(GameListResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onUser(int id, Object data, CachedUser user) {
        if (user == null) {
            this.owner.owner.updateRow(id, (GameContext) data, null);
        } else {
            this.owner.owner.updateRow(id, (GameContext) data, user);
        }
    }
}
