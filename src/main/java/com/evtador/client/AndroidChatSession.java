package com.evtador.client;

import android.graphics.Typeface;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.screen.Navigator;
import com.evtador.client.widgets.GameListRow;

/**
 * ChatSession subclass that displays a chat view on Android.
 */
public class AndroidChatSession extends ChatSession {

  /** The application context under which the chat is created. */
  public MainActivity activity;

  /** The typeface to apply to the chat view. */
  final Typeface typeface;

  /**
   * Creates a new chat session.
   *
   * @param activity
   *          The main activity under which the chat is created.
   * @param gameId
   *          The identifier of the game to which this chat is bound.
   * @param parent
   *          The parent table to which this chat is bound.
   * @param context
   *          The root application navigator.
   * @param typeface
   *          The typeface to apply to the chat session.
   */
  public AndroidChatSession(final MainActivity activity, final int gameId,
      final Table parent, final Navigator context, final Typeface typeface) {
    super(gameId, parent, context);
    this.activity = activity;
    this.typeface = typeface;
  }

  @Override
  public void refreshChat() {
    // Copies the list before posting to the UI thread, so the next fetch refilling the session's
    // Array does not change what the adapter shows.
    Array<GameListRow> rows = new Array<GameListRow>(getMessages());
    activity.runOnUiThread(new ChatRefreshTask(this, rows));
  }

  @Override
  public void showChat() {
    // View changes must run on the Android UI thread. Marking chats read is posted at once from
    // the calling thread.
    activity.runOnUiThread(new ShowChatOverlayTask(this));
    markChatsRead();
  }

  @Override
  public boolean hideChat() {
    boolean wasHidden = false;
    // Checks visibility from the calling thread. Only a visible overlay is hidden and marked read,
    // and only then does this return true.
    if (activity.findViewById(R.id.chat_overlay).getVisibility() == View.VISIBLE) {
      activity.runOnUiThread(new HideChatOverlayTask(this));
      markChatsRead();
      wasHidden = true;
    }
    return wasHidden;
  }
}
