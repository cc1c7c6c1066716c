/*
 * Reacts to the Android close button by posting a CloseChatTask through the activity's
 * postRunnable.
 */
package com.evtador.client;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
  final ShowChatOverlayTask task;

  CloseButtonListener(final ShowChatOverlayTask task) {
    this.task = task;
  }

  @Override
  public void onClick(View v) {
    task.session.activity.postRunnable(new CloseChatTask(this));
  }
};
