package com.evtador.client;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Input listener for the close button. */
class CloseClickListener extends ClickListener {
  
  /** View that owns this listener. */
  final ChatView view;

  /**
   * Creates a new listener.
   * @param view The view that will process clicks.
   */
  CloseClickListener(final ChatView view) {
    this.view = view;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Marks read before hiding. ChatView's hideChat does not mark read by itself.
    view.markChatsRead();
    view.hideChat();
  }
}
