package com.evtador.client;

import com.evtador.client.screen.userdata.CachedUser;
import com.evtador.client.screen.userdata.UserCallback;
import com.evtador.client.widgets.GameListRow;

/**
 * Callback that gets the player names for a specific chat message so that they can be displayed correctly.
 */
class PlayerNameCallback implements UserCallback {
  
  /** Callback that owns this player name callback. */
  final ChatFetchCallback parent;
  
  /** The specific message that this callback updates. */
  final GameListRow message;

  /**
   * Creates a new player name callback.
   * @param parent The parent callback.
   * @param message The GUI row that this handles.
   */
  PlayerNameCallback(ChatFetchCallback parent, GameListRow message) {
    this.parent = parent;
    this.message = message;
  }

  @Override
  public void onUser(int playerId, Object data, CachedUser user) {
    // A null user still gets a visible name, "Unknown", instead of the empty placeholder set when
    // the row was created.
    if (user != null) {
      message.setName(user.username);
    } else {
      message.setName("Unknown");
    }
  }
}
