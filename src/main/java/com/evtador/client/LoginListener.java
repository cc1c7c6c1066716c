package com.evtador.client;

/**
 * Listener for a possibly-logged in user.
 * 
 */
public interface LoginListener {

  /**
   * Called when the login completes successfully.
   * 
   * @param userId
   *          The id of the authenticated user.
   * @param userName
   *          The name of the authenticated user.
   * @param accessToken
   *          The access token for the session.
   */
  void onLoginSucceeded(final String userId, final String userName,
      final String accessToken);

  /**
   * Called when the login fails.
   */
  void onLoginFailed();

  /**
   * Called when the login ends without an open session.
   */
  void onLoginCancelled();
}
