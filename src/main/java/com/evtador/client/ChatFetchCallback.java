package com.evtador.client;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.screen.Navigator;
import com.evtador.client.screen.ServerResponseHandler;
import com.evtador.client.ui.Log;
import com.evtador.client.widgets.GameListRow;

/**
 * Callback for servers that respond to chat queries.
 */
class ChatFetchCallback extends ServerResponseHandler {
  
  /** Session that owns this callback. */
  final ChatSession session;
  
  /** Context to which the session belongs. */
  final Navigator context;

  /**
   * Creates a new callback.
   * 
   * @param session
   *          The session that owns this callback.
   * @param parent
   *          The parent table.
   * @param skin
   *          The skin to which the callback belongs.
   * @param navigator
   *          The navigator to which results will be posted.
   * @param context
   *          The context to which the session belongs.
   */
  ChatFetchCallback(final ChatSession session, final Table parent,
      final Skin skin, final Navigator navigator, final Navigator context) {
    super(parent, skin, navigator);
    this.session = session;
    this.context = context;
  }

  @Override
  public void resetState() {
    // Does nothing.
  }

  @Override
  public void onData(NetworkRequest request, final JsonValue data) {
    session.messages.clear();
    // The unread count comes from the server and defaults to 0 when the field is absent.
    session.unreadCount = data.getInt("unread", 0);
    for (JsonValue v = data.getChild("chats"); v != null; v = v.next) {
      // Each row starts with an empty name. PlayerNameCallback fills it in from the user lookup on
      // "playerID".
      final GameListRow chat = new GameListRow(v.getLong("timestamp"), "",
          v.getString("message"), context.getSkin());
      context.getUserCache().requestUser(v.getInt("playerID"), chat,
          new PlayerNameCallback(this, chat));
      session.messages.add(chat);
    }

    Log.log("Total chat messages: " + session.messages.size);
    // Redraws only after every row is added. Names that arrive later are set directly on their
    // rows.
    session.refreshChat();
  }
}
