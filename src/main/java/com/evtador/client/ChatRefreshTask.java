package com.evtador.client;

import android.widget.BaseAdapter;

import com.badlogic.gdx.utils.Array;
import com.evtador.client.widgets.GameListRow;

/**
 * Refresh the chat log in the UI based on the input list of chat messages.
 */
class ChatRefreshTask implements Runnable {
  final AndroidChatSession chatSession;
  final Array<GameListRow> messages;

  ChatRefreshTask(AndroidChatSession chatSession, Array<GameListRow> messages) {
    this.chatSession = chatSession;
    this.messages = messages;
  }

  @Override
  public void run() {
    final ChatListView list = chatSession.activity.findViewById(R.id.chat_list);
    final BaseAdapter adapter = new ChatAdapter(this);
    // Every refresh sets a new adapter bound to this task's snapshot of messages.
    list.setAdapter(adapter);
    // Scrolls to the last row. With no messages, the index passed is -1.
    list.setSelection(adapter.getCount() - 1);
  }
}
