package com.google.android.gms.ads;

/** Stand-in for Google's AdListener (mobile ads): told when an ad has loaded. */
public abstract class AdListener {
  /**
   * Google's AdListener has further callbacks, such as onAdClosed.
   */
  public void onAdLoaded() {
  }
}
