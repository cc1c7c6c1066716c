package com.facebook;

/** Stand-in for the Facebook SDK's SessionState: the states a Session reports. */
public enum SessionState {
  CREATED,
  CREATED_TOKEN_LOADED,
  OPENING,
  /**
   * The SDK also has OPENED_TOKEN_UPDATED.
   */
  OPENED,
  CLOSED_LOGIN_FAILED,
  CLOSED
}
