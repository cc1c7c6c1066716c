/*
 * Receives a profile image region, or null when the user has no usable image.
 */
package com.evtador.client.screen.userdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface UserImageCallback {
    public void onImage(int id, Object data, TextureRegion profileImage);
}
