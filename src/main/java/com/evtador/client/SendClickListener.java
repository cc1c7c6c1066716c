package com.evtador.client;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.widgets.KeyedTextField;

/** Input listener for the send button. */
class SendClickListener extends ClickListener {

  /** Instance that will author the message. */
  final ChatView view;
  
  /** The input text field. */
  private final KeyedTextField input;

  /**
   * Creates a new listener.
   * @param view The view that will process clicks.
   * @param input The input text field.
   */
  SendClickListener(final ChatView view, final KeyedTextField input) {
    this.view = view;
    this.input = input;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // The text is sent before the field is cleared; swapping the two lines would send an empty
    // string.
    view.sendMessage(input.getText());
    input.setText("");
  }
}
