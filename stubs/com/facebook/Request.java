/*
 * Stand-in for the Facebook SDK's Request, only the "me" request: it answers with the user the
 * session signed in as (null without an open session), later on the main thread as the SDK does.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

  /** Stand-in for the SDK's Request.GraphUserCallback. */
  public interface GraphUserCallback {
    void onCompleted(GraphUser user);
  }

  private final Session session;
  private final GraphUserCallback callback;

  private Request(final Session session, final GraphUserCallback callback) {
    this.session = session;
    this.callback = callback;
  }

  public static Request newMeRequest(final Session session, final GraphUserCallback callback) {
    return new Request(session, callback);
  }

  public void executeAsync() {
    // The user is built from the session's own fields, whereas the SDK fetches /me from the Graph
    // API.
    final GraphUser user = session.isOpened() ? new GraphUser(session.userId, session.userName) : null;
    new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(user));
  }
}
