/*
 * Stand-in for Google's InterstitialAd (mobile ads). No ad service is rebuilt: a load always
 * succeeds and is reported to the listener later on the main thread, as the service does; showing
 * shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
  private AdListener listener;

  public InterstitialAd(final Context context) {
  }

  /**
   * The id is ignored here; Google's loadAd throws when no ad unit id was set.
   */
  public void setAdUnitId(final String adUnitId) {
  }

  public void setAdListener(final AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(final AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onAdLoaded();
      }
    });
  }

  public void show() {
  }
}
