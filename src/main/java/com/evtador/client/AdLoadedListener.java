package com.evtador.client;

/**
 * Listener that marks the interstitial ad as loaded.
 */
class AdLoadedListener extends com.google.android.gms.ads.AdListener {
  
  /** The loader that owns this listener. */
  final AdLoader loader;

  /**
   * Creates a new listener.
   * @param loader The owner of this listener.
   */
  AdLoadedListener(final AdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onAdLoaded() {
    // The only place in this code that sets adLoaded to true, which lets AdRefreshTask show the
    // ad.
    loader.activity.adLoaded = true;
  }
}
