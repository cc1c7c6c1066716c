/*
 * Posted by CloseButtonListener, it asks the listener's chat session to hide the overlay.
 */
package com.evtador.client;

class CloseChatTask implements Runnable {
  final CloseButtonListener listener;

  CloseChatTask(CloseButtonListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.task.session.hideChat();
  }
}
