package com.evtador.client;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.screen.Navigator;
import com.evtador.client.screen.ServerResponseHandler;

/**
 * Callback that fetches the chat messages again once a sent message was answered.
 */
class ChatPollCallback extends ServerResponseHandler {

  /** The chat session that owns this callback. */
  final ChatSession session;

  /**
   * Creates a new poll callback.
   * @param session The primary chat session.
   * @param parent The parent table.
   * @param skin The skin.
   * @param navigator The primary navigator.
   */
  ChatPollCallback(final ChatSession session, final Table parent,
      final Skin skin, final Navigator navigator) {
    super(parent, skin, navigator);
    this.session = session;
  }

  /**
   * This callback keeps no per-request state, so there is nothing to reset.
   */
  @Override  
  public void resetState() {
    // Nothing needed.
  }
  
  @Override
  public void onData(NetworkRequest request, final JsonValue data) {
    // The reply's content is ignored. Any data answering a sent message triggers a full refetch so
    // the new message appears in the list.
    session.fetchChats();
  }
}
