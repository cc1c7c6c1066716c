package com.evtador.client;

import com.google.android.gms.ads.InterstitialAd;

/** Runnable that reloads the interstitial ad. */
class AdLoader implements Runnable {

  /** The activity that owns the ad. */
  final MainActivity activity;

  /**
   * Creates a new ad loader.
   * @param activity The activity to which the ad belongs.
   */
  AdLoader(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Each run replaces the previous interstitial object.
    activity.interstitialAd = new InterstitialAd(activity);
    activity.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    // Cleared before the new request is passed on, so AdRefreshTask skips showing until
    // AdLoadedListener sets it again.
    activity.adLoaded = false;
    final com.google.android.gms.ads.AdRequest adRequest = DialogCallback.buildAdRequest();
    activity.interstitialAd.loadAd(adRequest);
    activity.interstitialAd.setAdListener(new AdLoadedListener(this));
  }
}
