/*
 * Starts the game inside the main layout, then starts push registration and the interstitial ad
 * cycle. Ad state lives in interstitialAd, adLoaded and nextAd, which AndroidPlatform, AdLoader
 * and AdRefreshTask read and write through this activity; nextAd being null is what marks the
 * cycle as stopped. The push registration ID is kept in the private "gcm" preferences, and a back
 * press is first offered to the game on its render thread.
 */
package com.evtador.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evtador.client.screen.MainGame;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * The Android start: the game's view in the main layout under the chat overlay, push registration
 * and the interstitial ad cycle.
 */
public class MainActivity extends AndroidApplication {

  /** Preferences key of the stored push registration ID. */
  static final String PROPERTY_REG_ID = "registration_id";

  /** Time from loading an interstitial ad to showing it, in milliseconds. */
  static final long AD_INTERVAL = 3 * 60 * 1000;

  /** The game, created with the Android platform. */
  MainGame game;

  /** The current interstitial ad; AdLoader replaces it. */
  InterstitialAd interstitialAd;

  /** True once the current interstitial ad has loaded. */
  boolean adLoaded;

  /** The pending run of the ad cycle, or null while the ads are hidden. */
  AdRefreshTask nextAd;

  /** The push client, created on the first registration. */
  GoogleCloudMessaging gcm;

  /** The push registration ID. */
  String registrationId;

  /** The listener waiting for a Facebook login, if any. */
  LoginListener loginListener;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before findViewById can find the render view's place.
    setContentView(R.layout.main);
    // The game needs its platform at construction and initializeForView needs the game, so this
    // order is required.
    game = new MainGame(new AndroidPlatform(this));
    ((ViewGroup) findViewById(R.id.place_for_renderview)).addView(initializeForView(game));
    new RegisterGcmTask(this).execute();
    // Starting the cycle here loads the first ad at once; its first showing follows after
    // AD_INTERVAL, 3 * 60 * 1000 = 180000 ms.
    scheduleNextAd();
  }

  /** Loads the next interstitial ad and shows it, if loaded, after AD_INTERVAL. */
  void scheduleNextAd() {
    new AdLoader(this).run();
    // Kept in nextAd so hideAds can remove exactly this task from the handler.
    nextAd = new AdRefreshTask(this);
    handler.postDelayed(nextAd, AD_INTERVAL);
  }

  /** Stores the push registration ID in the application's preferences. */
  void storeRegistrationId(final Context context, final String regId) {
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // read right after sees the new ID.
    getGcmPreferences(context).edit().putString(PROPERTY_REG_ID, regId).apply();
  }

  /** @return The stored push registration ID, or null if there is none. */
  String getStoredRegistrationId() {
    return getGcmPreferences(this).getString(PROPERTY_REG_ID, null);
  }

  private static SharedPreferences getGcmPreferences(final Context context) {
    return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
  }

  /** The game handles the back press on its own thread; what it leaves closes the activity. */
  @Override
  public void onBackPressed() {
    postRunnable(() -> {
      if (!game.handleBack()) {
        // Activity.onBackPressed must run on the UI thread, so it is posted back there from the
        // render thread; it ends the activity.
        runOnUiThread(MainActivity.super::onBackPressed);
      }
    });
  }
}
