/*
 * Undoes ShowChatOverlayTask on the UI thread, hiding the chat overlay and restoring the render
 * view it had replaced.
 */
package com.evtador.client;

import android.view.View;

class HideChatOverlayTask implements Runnable {
  final AndroidChatSession session;

  HideChatOverlayTask(AndroidChatSession session) {
    this.session = session;
  }

  @Override
  public void run() {
    session.activity.findViewById(R.id.chat_overlay).setVisibility(View.GONE);
    session.activity.findViewById(R.id.place_for_renderview).setVisibility(View.VISIBLE);
  }
}
