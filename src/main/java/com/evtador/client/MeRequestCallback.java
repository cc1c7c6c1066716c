/*
 * Carries the session and listener from FacebookSessionCallback into the result of the Graph "me"
 * request, so the token reported is the one of the session that made the request. The listener
 * gets exactly one call, success or failure, per completed request.
 */
package com.evtador.client;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Callback of the Facebook "me" request: reports the signed-in user's id and name, with the
 * session's access token, to the login listener, or a failure when no user came back.
 */
class MeRequestCallback implements Request.GraphUserCallback {
  /** The session callback that made the request. */
  final FacebookSessionCallback parent;

  /** The listener waiting for the login. */
  final LoginListener listener;

  /** The open session. */
  final Session session;

  MeRequestCallback(final FacebookSessionCallback parent, final LoginListener listener,
      final Session session) {
    this.parent = parent;
    this.listener = listener;
    this.session = session;
  }

  @Override
  public void onCompleted(final GraphUser user) {
    if (user != null) {
      listener.onLoginSucceeded(user.getId(), user.getName(), session.getAccessToken());
    } else {
      listener.onLoginFailed();
    }
  }
}
