/*
 * Receives the outcome of one profile image download, stores it in the owner's image cache and
 * answers the request's callback. A failure caches null, so later requests for the same id get
 * null at once. On success the image is padded into a power-of-two texture, and the region exposed
 * covers only the original pixels.
 */
package com.evtador.client.screen.userdata;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.evtador.client.ImageCallback;
import com.evtador.client.ui.Log;

class ImageFetchCallback implements ImageCallback {
    final UserDataCache owner;
    final ImageRequest request;

    ImageFetchCallback(UserDataCache owner, ImageRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onFailure() {
        owner.images.put(request.id, null);
        request.callback.onImage(request.id, request.data, ((TextureRegion) owner.images.get(request.id)));
    }

    @Override
    public void onSuccess(Pixmap asGdxImage) {
        try {
            int width = asGdxImage.getWidth();
            int height = asGdxImage.getHeight();

            // Copy into a Pixmap with power-of-two dimensions
            Pixmap biggerPixmap = new Pixmap(MathUtils.nextPowerOfTwo(asGdxImage.getWidth()), MathUtils.nextPowerOfTwo(asGdxImage.getHeight()),
                                             asGdxImage.getFormat());
            biggerPixmap.drawPixmap(asGdxImage, 0, 0,
                    0, 0,
                    asGdxImage.getWidth(), asGdxImage.getHeight());
            // The source image is released here once its pixels are copied, so callers must not
            // use it after onSuccess.
            asGdxImage.dispose();

            Texture texture = new Texture(biggerPixmap);
            // The texture holds its own copy once uploaded.
            biggerPixmap.dispose();
            // The region keeps the original size. A 100x60 image goes into a 128x64 texture, and
            // only its 100x60 corner is shown.
            owner.images.put(request.id, new TextureRegion(texture, 0, 0, width, height));
            Log.log("Data for player", request.id);
            request.callback.onImage(request.id, request.data, ((TextureRegion) owner.images.get(request.id)));

        } catch (GdxRuntimeException e) {
            // The image could not be turned into a texture; report it as missing
            Log.log("Image retrieval failed", e);

            onFailure();
        }
    }
}
