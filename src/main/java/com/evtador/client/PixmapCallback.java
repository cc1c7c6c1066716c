package com.evtador.client;

import com.badlogic.gdx.graphics.Pixmap;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;
import com.evtador.client.ui.Log;

/**
 * Callback handler that transforms a network response into a pixmap
 * and sends it to the requested image callback.
 */
public class PixmapCallback implements RequestListener {

  /** The owner that created this callback. */
  final PixmapOwner owner;
  
  /** Listener that is waiting for the pixmap. */
  final ImageCallback listener;

  /**
   * Creates a new request listener.
   *
   * @param owner The owner that created this callback.
   * @param listener
   *          The listener that will receive the pixmap.
   */
  public PixmapCallback(final PixmapOwner owner, final ImageCallback listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onComplete(final NetworkRequest request) {
    // A failed request and an exception while decoding both end in onFailure. An exception thrown
    // by listener.onSuccess is also caught here and reported as onFailure.
    if (request.isSuccess()) {
      try {
        Log.log("Returned data with length " + request.getOutputBytes().length);
        final byte[] data = request.getOutputBytes();
        // Decodes the encoded image bytes, starting at offset 0 and covering the full length.
        final Pixmap pixmap = new Pixmap(data, 0, data.length);
        listener.onSuccess(pixmap);
      } catch (final Exception ex) {
        listener.onFailure();
      }
    } else {
      listener.onFailure();
    }
  }
}
