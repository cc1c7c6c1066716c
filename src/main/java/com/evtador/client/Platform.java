package com.evtador.client;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.screen.Navigator;

import java.util.Date;

/**
 * Functions that are implemented by different platforms in order to
 * achieve platform-specific behaviour.
 */
public abstract class Platform {

  /**
   * Creates a new game chat session. The chat session object is responsible for
   * updating the view, subscribing to updates, and cleaning up when complete.
   *
   * @param gameId
   *          The ID of the game to which this chat is attached.
   * @param parentTable
   *          The parent table to which the chat view should be added.
   * @param context
   *          The context for the overall navigation.
   * @return The implemented chat session.
   */
  public ChatSession createChatSession(final int gameId,
      final Table parentTable, final Navigator context) {
    // This default returns the scene2d-based ChatView. Subclasses may override it to return a
    // different ChatSession.
    return new ChatView(gameId, parentTable, context);
  }

  /**
   * Loads the specified font at the specified size.
   *
   * @param fontFile
   *          The font definition file to load.
   * @param size
   *          The size of the font to load.
   * @return The loaded font.
   */
  public abstract BitmapFont loadFont(FileHandle fontFile, int size);

  /**
   * Loads the font based on the style and the family.
   *
   * @param fontFile
   *          The font file to load.
   * @param size
   *          The size of the font to load.
   * @param characters
   *          The characters the font holds.
   * @param bold
   *          True if the font should be bold.
   * @return The font with the desired style and family.
   */
  public abstract BitmapFont loadStyledFont(FileHandle fontFile, int size,
      String characters, boolean bold);

  /**
   * Applies the specified skin to platform UI elements.
   *
   * @param skin The skin to apply.
   */
  public abstract void applySkin(Skin skin);

  /**
   * Fetches an image asynchronously.
   *
   * @param requests
   *          The set of requests to execute in.
   * @param url
   *          The URL to fetch.
   * @param callback
   *          The callback to which the image will be sent.
   */
  public abstract void fetchImage(RequestQueue requests, String url,
      ImageCallback callback);

  /**
   * Formats the specified date. Uses a format appropriate for the platform.
   *
   * @param date The date to format.
   * @return The formatted date.
   */
  public abstract String formatDate(Date date);

  /**
   * @return True if the platform is currently online.
   */
  public abstract boolean isOnline();
  
  public abstract void showChat();
  
  public abstract void refreshChat();

  /**
   * Initializes globals derived from the navigator.
   *
   * @param context The context to set.
   */
  public void init(final Navigator context) {}
  
  /**
   * @return True if secure (https) connections should be used.
   */
  public abstract boolean isSecure();

  /**
   * Called when the platform should be paused.
   */
  public abstract void pause();

  /**
   * @return The frame time (in seconds).
   */
  public abstract float getFrameTime();

  /**
   * Shows a custom dialog box.
   *
   * @param title
   *          The modal dialog title.
   * @param content
   *          The modal dialog content.
   * @param disposable
   *          Should the dialog be dismissed if back is pressed?
   * @param callback
   *          The callback to run when the dialog is dismissed.
   */
  public void showDialog(final String title, final String content,
      final boolean disposable, final ResultCallback callback) {
    // Does nothing by default.
  }

  /**
   * @return True if the platform is on a tablet.
   */
  public boolean isTablet() {
    // Defaults to the phone layout unless a platform overrides this.
    return false;
  }

  /**
   * @return True if the platform supports logged-in, persistent games.
   */
  public boolean isSupported() {
    // Defaults to false, so logged-in persistent games stay off unless a platform overrides this.
    return false;
  }

  /** Called on startup. */
  public void onStart() {
    // Default implementation does nothing.
  }

  /** Called on stop/termination. */
  public void onStop() {
    // Default implementation does nothing.
  }

  /** Called when the platform resumes. */
  public void onResume() {
    // Default implementation does nothing.
  }

  /** Called to release platform resources, if any. */
  public abstract void dispose();

  /**
   * Sets the listener for a logged in user.
   *
   * @param loginListener The login listener.
   */
  public void setLoginListener(final LoginListener loginListener) {
    // Do nothing by default.
  }

  /**
   * Gets the application ID for API purposes.
   * 
   * @return The application ID.
   */
  public String getAppKey() {
    return "";
  }

  /**
   * Gets the current locale.
   * 
   * @return The current locale.
   */
  public String getLocale() {
    // Returns "en" unless a platform overrides this to report its own locale.
    return "en";
  }

  /**
   * Gets the scheme for the application.
   * 
   * @return Either "http" or "https"
   */
  public String getScheme() {
    // Derived from isSecure(), so the scheme always matches the secure flag. For example,
    // isSecure() returning true gives "https".
    return isSecure() ? "https" : "http";
  }

  /**
   * Returns 0 unless a platform overrides it with its own version code.
   */
  public int getVersionCode() {
    return 0;
  }

  /**
   * Debug is off by default.
   */
  public boolean isDebug() {
    return false;
  }

  public String getDeviceId() {
    return "";
  }

  /** Hides the ads. Does nothing by default. */
  public void hideAds() {}

  /** Shows the ads. Does nothing by default. */
  public void showAds() {}

  /** Shows an interstitial ad. Does nothing by default. */
  public void showAd() {}

  /** Hides the ad banner. Does nothing by default. */
  public void hideBanner() {}

  /**
   * @return The height of the ad banner (in pixels), 0 where there are no ads.
   */
  public int getAdHeight() {
    return 0;
  }

  /**
   * @return The height of the system status bar (in pixels), 0 where there is none.
   */
  public int getStatusBarHeight() {
    return 0;
  }

  /**
   * @return True if Facebook login can be offered.
   */
  public boolean isFacebookAvailable() {
    return false;
  }

  /**
   * @return True if Facebook friends can be invited.
   */
  public boolean isFacebookEnabled() {
    return false;
  }

  /**
   * Starts a Facebook login. Fails at once where there is no Facebook.
   *
   * @param listener The listener told of the outcome.
   */
  public void startFacebookLogin(final LoginListener listener) {
    listener.onLoginFailed();
  }

  /**
   * Logs in to Facebook in order to link the account. Fails at once where there is no Facebook.
   *
   * @param listener The listener told of the outcome.
   */
  public void loginWithFacebook(final LoginListener listener) {
    listener.onLoginFailed();
  }

  /** Called once the Facebook account is linked. Does nothing by default. */
  public void onFacebookLinked() {}

  /** Opens the place to update the application. Does nothing by default. */
  public void openUpdate() {}

  /** Called before the login screen is built. Does nothing by default. */
  public void prepareLogin() {}

  /** Called before the splash screen is built. Does nothing by default. */
  public void prepareSplash() {}

  /** Ends the application. */
  public void quit() {
    Gdx.app.exit();
  }

  /**
   * @return The Android push registration ID, or null if there is none.
   */
  public String getAndroidPushToken() {
    return null;
  }

  /**
   * @return The iOS push token, or null if there is none.
   */
  public String getIosPushToken() {
    return null;
  }
}
