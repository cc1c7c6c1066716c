package com.evtador.client.screen;

import com.evtador.client.screen.userdata.UserCallback;
import com.evtador.client.screen.userdata.CachedUser;

/**
 * object must be a GameContext; a null user is passed on, and updateRow shows it as "Unknown".
 */
class GameDataResponseListener implements UserCallback {
    final GameListResponseHandler owner;

    GameDataResponseListener(GameListResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onUser(int id, Object object, CachedUser server) {
        if (server == null) {
            this.owner.owner.updateRow(id, (GameContext) object, null);
        } else {
            this.owner.owner.updateRow(id, (GameContext) object, server);
        }
    }
}
