/*
 * Adds the Android-only services to the desktop platform the game is given: the chat overlay of
 * MainActivity, the interstitial ad cycle, the stored push registration ID and Facebook login.
 * Every call that touches the activity's ad or login fields is posted with runOnUiThread, so those
 * fields change only on the UI thread, the same thread on which onCreate starts the ad cycle.
 */
package com.evtador.client;

import android.graphics.Typeface;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.screen.Navigator;
import com.facebook.Session;

import java.util.Locale;

/**
 * The Android platform: the chat in the activity's overlay, interstitial ads, the push
 * registration ID and Facebook login. Fonts, images and dates are done as on the desktop.
 */
public class AndroidPlatform extends DesktopPlatform {

  /** The activity that runs the game. */
  final MainActivity activity;

  AndroidPlatform(final MainActivity activity) {
    this.activity = activity;
  }

  /** The chat is shown in the activity's overlay, in the game's font (Roboto Light). */
  @Override
  public ChatSession createChatSession(final int gameId,
      final Table parentTable, final Navigator context) {
    // The typeface is created anew for each chat session and handed to AndroidChatSession with the
    // overlay's other inputs.
    return new AndroidChatSession(activity, gameId, parentTable, context,
        Typeface.create("sans-serif-light", Typeface.NORMAL));
  }

  /** Starts the ad cycle, unless it runs. */
  @Override
  public void showAds() {
    activity.runOnUiThread(() -> {
      // nextAd is non-null while a refresh is pending, so a second showAds while the cycle runs
      // schedules nothing more.
      if (activity.nextAd == null) {
        activity.scheduleNextAd();
      }
    });
  }

  /** Stops the ad cycle. */
  @Override
  public void hideAds() {
    activity.runOnUiThread(() -> {
      // Removing the pending task and clearing nextAd together lets a later showAds see the cycle
      // as stopped and start it again.
      activity.handler.removeCallbacks(activity.nextAd);
      activity.nextAd = null;
    });
  }

  /** Shows the interstitial ad now, if it has loaded, and loads the next one. */
  @Override
  public void showAd() {
    activity.runOnUiThread(() -> {
      // When no ad has loaded yet the call does nothing; a shown ad is followed at once by loading
      // a replacement, so the next showAd has a fresh one once it loads.
      if (activity.adLoaded) {
        activity.interstitialAd.show();
        new AdLoader(activity).run();
      }
    });
  }

  @Override
  public String getAndroidPushToken() {
    // Null until a registration ID has been stored in the "gcm" preferences.
    return activity.getStoredRegistrationId();
  }

  @Override
  public void setLoginListener(final LoginListener loginListener) {
    activity.loginListener = loginListener;
  }

  @Override
  public boolean isFacebookAvailable() {
    return true;
  }

  @Override
  public boolean isFacebookEnabled() {
    return true;
  }

  /** Opens a Facebook session, which reports to the listener through FacebookSessionCallback. */
  @Override
  public void startFacebookLogin(final LoginListener listener) {
    activity.runOnUiThread(() -> {
      // The listener is set before the session opens, so it is already in place when
      // FacebookSessionCallback reports.
      setLoginListener(listener);
      Session.openActiveSession(activity, true, new FacebookSessionCallback(activity));
    });
  }

  @Override
  public void loginWithFacebook(final LoginListener listener) {
    startFacebookLogin(listener);
  }

  @Override
  public String getLocale() {
    // Only the language part of the default locale, e.g. "en", without the country.
    return Locale.getDefault().getLanguage();
  }
}
