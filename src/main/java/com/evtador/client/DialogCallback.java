/*
 * Makes an AdRequest with no options set; the class has no instances.
 */
package com.evtador.client;

import com.google.android.gms.ads.AdRequest;

/** Builds the requests for the interstitial ads. */
final class DialogCallback {

  private DialogCallback() {
  }

  static AdRequest buildAdRequest() {
    return new AdRequest();
  }
}
