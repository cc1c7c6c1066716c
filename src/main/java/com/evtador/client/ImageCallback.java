package com.evtador.client;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Callback to run on success or failure of an image load.
 */
public interface ImageCallback {
  
  
  /**
   * Run when loading is complete.
   * 
   * @param image
   *          The loaded image.
   */
  void onSuccess(final Pixmap image);
  
  /**
   * Run on complete failure.
   */
  void onFailure();
}
