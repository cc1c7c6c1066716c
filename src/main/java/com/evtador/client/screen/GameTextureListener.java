/*
 * Receives avatar images from the user cache for list rows. The object passed back is the row's
 * GameContext, and a null texture leaves the row's current avatar in place.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtador.client.screen.userdata.UserImageCallback;

class GameTextureListener implements UserImageCallback {
    
    final OnlineGamesView owner;
    
    GameTextureListener(OnlineGamesView owner) {
        this.owner = owner;
    }

    @Override
    public void onImage(int id, Object object, TextureRegion texture) {
        GameContext context = (GameContext) object;
        if (texture != null) {
            context.panel.setAvatar(texture);
        }
    }
}
