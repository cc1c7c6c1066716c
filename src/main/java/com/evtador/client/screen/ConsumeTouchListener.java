/*
 * Input listener that reports every event as handled, so those events do not reach whatever lies
 * behind its actor.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// Consumes every event it receives, touches included.
final class ConsumeTouchListener extends InputListener {
  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer,
      int button) {
    // Returning true from touchDown claims the touch, so later touch events for that pointer come
    // back to this listener.
    return true;
  }

  @Override
  public boolean handle(Event event) {
    // Returning true here, before any per-type dispatch, makes scene2d mark each event as handled.
    return true;
  }
}
