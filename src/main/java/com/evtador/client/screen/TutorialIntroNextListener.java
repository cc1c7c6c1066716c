/*
 * Handles the intro's Next button. Each click calls `showStepOne`, which replaces the panel and
 * creates a fresh `tutorialGame`, selection board and `TutorialStepRunner`.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialIntroNextListener extends ClickListener {
  final TutorialScreen2 owner;

  TutorialIntroNextListener(TutorialScreen2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event,
      float x,
      float y) {
    owner.showStepOne();
  }

}
