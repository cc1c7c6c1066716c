/*
 * A ListView subclass with the Context and AttributeSet constructor that layout inflation calls.
 */
package com.evtador.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of chat messages in the chat overlay. */
public class ChatListView extends ListView {

  public ChatListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
}
