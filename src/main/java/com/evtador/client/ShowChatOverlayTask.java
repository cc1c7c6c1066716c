/*
 * Run on the UI thread by showChat, it styles and reveals the chat overlay in place of the render
 * view, then binds the close and send buttons.
 */
package com.evtador.client;

import android.view.View;

class ShowChatOverlayTask implements Runnable {
  final AndroidChatSession session;

  ShowChatOverlayTask(final AndroidChatSession session) {
    this.session = session;
  }

  @Override
  public void run() {
    TypefaceUtils.applyTypeface(session.activity.findViewById(R.id.chat_overlay), session.typeface);
    session.activity.findViewById(R.id.chat_overlay).setVisibility(View.VISIBLE);
    session.activity.findViewById(R.id.place_for_renderview).setVisibility(View.GONE);
    // Each show sets fresh listeners, replacing earlier ones.
    session.activity.findViewById(R.id.btn_close).setOnClickListener(new CloseButtonListener(this));
    session.activity.findViewById(R.id.btn_send_chat).setOnClickListener(
        new SendButtonListener(this));
  }
}
