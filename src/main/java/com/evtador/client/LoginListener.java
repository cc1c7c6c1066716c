package com.evtador.client;

/**
 * Listener for a possibly-logged in user.
 * 
 */
public interface LoginListener {

  /**
   * Called when the login completes successfully.
   * 
   * @param oauthCode
   *          The access token for the session.
   * @param userId
   *          The username for the authenticated user.
   * @param displayName
   *          The display name for the authenticated user.
   */
  void onLoginSucceeded(final String oauthCode, final String userId,
      final String displayName);

  /**
   * Called when the login fails.
   */
  void onLoginFailed();

  /**
   * Called when the login ends without an open session.
   */
  void onLoginCancelled();
}
