package com.evtador.client;

/** Runnable that shows the ad and schedules the next one. */
class AdRefreshTask implements Runnable {
  /** The activity that owns the ad. */
  final MainActivity activity;

  /**
   * Creates a new runnable object.
   * @param activity The application that owns this ad refresh task.
   */
  AdRefreshTask(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Show the ad if it has loaded.
    if (activity.adLoaded) {
      activity.interstitialAd.show();
    }
    // The next ad is scheduled whether or not one was shown, so an unloaded ad skips a cycle
    // without ending the sequence.
    activity.scheduleNextAd();
  }
}
