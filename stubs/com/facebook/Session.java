/*
 * Stand-in for the Facebook SDK's Session. The sign-in service is not rebuilt: an opened session
 * waits in OPENING until it is told what the service answered, with {@link #signIn} or
 * {@link #failSignIn}, and reports each state to its StatusCallback.
 */
package com.facebook;

import android.app.Activity;

public class Session {

  /** Stand-in for the SDK's Session.StatusCallback. */
  public interface StatusCallback {
    void call(Session session, SessionState state, Exception exception);
  }

  private static Session activeSession;

  private final StatusCallback callback;
  private SessionState state = SessionState.CREATED;
  private String accessToken;
  String userId;
  String userName;

  Session(final StatusCallback callback) {
    this.callback = callback;
  }

  public static Session openActiveSession(final Activity activity, final boolean allowLoginUI,
      final StatusCallback callback) {
    // The activity and allowLoginUI are ignored here; in the SDK they decide whether the login
    // screen is shown.
    activeSession = new Session(callback);
    activeSession.setState(SessionState.OPENING, null);
    return activeSession;
  }

  public static Session getActiveSession() {
    return activeSession;
  }

  public boolean isOpened() {
    // The SDK also counts OPENED_TOKEN_UPDATED as open.
    return state == SessionState.OPENED;
  }

  public String getAccessToken() {
    return accessToken;
  }

  /** The sign-in service's answer for a user who signed in. */
  public void signIn(final String accessToken, final String userId, final String userName) {
    this.accessToken = accessToken;
    this.userId = userId;
    this.userName = userName;
    setState(SessionState.OPENED, null);
  }

  /** The sign-in service's answer for a sign-in that failed. */
  public void failSignIn(final Exception e) {
    setState(SessionState.CLOSED_LOGIN_FAILED, e);
  }

  private void setState(final SessionState state, final Exception e) {
    this.state = state;
    callback.call(this, state, e);
  }
}
