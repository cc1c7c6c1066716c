package com.evtador.client;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.evtador.client.ui.Log;

/**
 * Handles completed logins from Facebook and lets other components know whether
 * we're logged in.
 *
 *
 */
class FacebookSessionCallback implements Session.StatusCallback {
  /** Activity that owns the session. */
  final MainActivity activity;

  /**
   * Creates a new callback.
   * 
   * @param activity
   *          The context under which the callback will be executed.
   */
  FacebookSessionCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(final Session session, final SessionState state,
      final Exception e) {
    Log.log(session, state, e, "[access token hidden]");
    // Without a pending login listener, state changes are only logged.
    if (activity.loginListener != null) {
      // Intermediate states keep the listener pending. Failure and terminal states clear it, so
      // each login attempt reports at most once.
      switch (state) {
        case CREATED:
        case CREATED_TOKEN_LOADED:
        case CLOSED:
        case OPENING:
          // Do nothing.
          break;
        case CLOSED_LOGIN_FAILED:
          activity.loginListener.onLoginFailed();
          activity.loginListener = null;
          break;
        default:
          // Kept in a local because the field is nulled before the async me request completes.
          final LoginListener listener = activity.loginListener;
          activity.loginListener = null;
          if (session.isOpened()) {
            Request.newMeRequest(session, new MeRequestCallback(this, listener, session)).executeAsync();
          } else {
            Log.log("Listener active but session not open");
            listener.onLoginCancelled();
          }
          break;
      }
    }
  }
}
