/*
 * Takes the typed chat text, clears the Android input field, and posts a SendMessageTask with the
 * text through the activity.
 */
package com.evtador.client;

import android.view.View;
import android.widget.TextView;

class SendButtonListener implements View.OnClickListener {
  final ShowChatOverlayTask task;

  SendButtonListener(final ShowChatOverlayTask task) {
    this.task = task;
  }

  /** Sends the typed message and clears the input field. */
  @Override
  public void onClick(final View v) {
    // Read first, since clearing the field would otherwise lose the message.
    final String message = ((TextView) task.session.activity.findViewById(R.id.txt_chat))
        .getText().toString();
    ((TextView) task.session.activity.findViewById(R.id.txt_chat)).setText("");
    task.session.activity.postRunnable(new SendMessageTask(this, message));
    
  }
};
