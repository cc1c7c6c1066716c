/*
 * Handles the step runner's Next/Skip/Continue button. A click raises `step` by one only when the
 * current step has button text. On steps 6, 7, 10 and 12 the label is null, so clicks do nothing
 * there and those steps move only through the runner's own checks.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialStepNextListener extends ClickListener {
  final TutorialStepRunner owner;

  TutorialStepNextListener(TutorialStepRunner owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event,
      float x,
      float y) {
    if (owner.buttonTextForStep(owner.step) != null) {
      owner.step++;
    }
  }

}
