package com.evtador.client;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.NoOpRequestListener;
import com.evtador.client.network.RequestListener;
import com.evtador.client.screen.Navigator;
import com.evtador.client.ui.Flags;
import com.evtador.client.widgets.GameListRow;

/**
 * A model for the chat session of a game. Used from the game-specific UI to
 * display and send messages.
 */
public abstract class ChatSession {
	
	/** Number of unread messages. */
	int unreadCount = 0;
	
  /** Time to wait before refreshing the chat again. */
  private float refreshTimer = 1.0f;

  /** Set of current messages. */
  Array<GameListRow> messages = new Array<GameListRow>();

  /** The ID of the game to which this chat is bound. */
  private int gameId;

  /** The context that owns this chat. */
  private Navigator context;
  /**
   * Handles answers to posted messages by refetching the list.
   */
  private RequestListener sendCallback;
  /**
   * Handles the queryGame chat list that rebuilds the messages.
   */
  private RequestListener fetchCallback;

  /**
   * Creates a new chat session.
   *
   * @param gameId
   *          The identifier of the game to which this chat is bound.
   * @param parent
   *          The parent table to which this chat is bound.
   * @param context
   *          The root application navigator.
   */
  public ChatSession(final int gameId, final Table parent,
      final Navigator context) {
    this.gameId = gameId;
    this.context = context;
    // Both callbacks are built once per session and reused for every request.
    fetchCallback = new ChatFetchCallback(this, parent, context.getSkin(),
        context, context);
    sendCallback = new ChatPollCallback(this, parent, context.getSkin(), context);
  }

  /**
   * Fetches all chat messages for this game.
   */
  final void fetchChats() {
    ApiRequests.postAuthenticated(context.getRequestQueue(), context.getSession(),
        "queryGame", fetchCallback, "gameID", gameId, "type", "getChats");
  }

  /** Refreshes the actual view. */
  public abstract void refreshChat();

  /**
   * Counts down to the next refresh and fetches the chats when it is due.
   * 
   * @param delta
   *          Elapsed time in seconds.
   */
  public void update(final float delta) {
    // The chat refresh flag forces a fetch on this update and is consumed, so it fires only once.
    if (Flags.chatRefreshPending) {
      refreshTimer = 0f;
      Flags.chatRefreshPending = false;
    }
    refreshTimer -= delta;
    // Strictly less than zero. The first fetch comes about 1 second after creation, e.g. on the
    // 63rd frame at delta 0.016, then every 30 seconds. A large delta triggers only one fetch.
    if (refreshTimer < 0) {
      fetchChats();
      refreshTimer = 30f;
    }
  }

	/**
	 * Sends a chat message.
	 * 
	 * @param message
	 *            The message to send.
	 */
	public void sendMessage(final String message) {
		ApiRequests
				.postAuthenticated(context.getRequestQueue(), context.getSession(),
						"parseEvent", sendCallback, "type", "c",
						"message", message, "gameID",
						gameId);
		// ChatPollCallback fetches again once the post is answered, so each send causes two
		// fetches.
		fetchChats();
	}

  /**
   * Shows the chat window.
   */
  public abstract void showChat();
	
  /**
   * Hides the chat window.
   * 
   * @return True if the chat window was hidden.
   */
  public abstract boolean hideChat();

  /**
   * Marks all chats as read.
   */
  public void markChatsRead() {
    ApiRequests.postAuthenticated(context.getRequestQueue(), context.getSession(),
        "parseEvent", NoOpRequestListener.NOOP, "gameID", gameId,
        "type", "chatsRead");
    // Reset locally without waiting for the server. The next fetch overwrites it with the server's
    // "unread" value.
    unreadCount = 0;
  }

  /**
   * @return Gets the list of chat messages.
   */
  public Array<GameListRow> getMessages() {
    return messages;
  }
  
  public int getUnreadCount() {
    return unreadCount;
  }
}
