/*
 * Handles step two's Next button. Each click calls `showStepThree`, which loads scripted state
 * into `tutorialGame` and replaces the panel.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialStepTwoNextListener extends ClickListener {
  final TutorialScreen2 owner;

  TutorialStepTwoNextListener(TutorialScreen2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event,
      float x,
      float y) {
    owner.showStepThree();
  }

}
