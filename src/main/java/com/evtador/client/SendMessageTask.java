/*
 * Posted by SendButtonListener, it passes the captured text to the chat session's sendMessage,
 * which also refetches chats.
 */
package com.evtador.client;

class SendMessageTask implements Runnable {
  final SendButtonListener listener;
  final String message;

  SendMessageTask(SendButtonListener listener, String message) {
    this.listener = listener;
    this.message = message;
  }

  @Override
  public void run() {
    listener.task.session.sendMessage(message);
  }
}
