/*
 * A click listener whose `clicked` does nothing. The Next button of tutorial step three uses it,
 * so pressing that button leaves the screen as it is.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialEmptyClickListener extends ClickListener {
  final TutorialScreen2 owner;

  TutorialEmptyClickListener(TutorialScreen2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event,
      float x,
      float y) {
    //do nothing
  }

}
