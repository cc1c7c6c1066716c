/*
 * A stepper whose `update` restarts the tutorial at step one. Step three installs it, so going
 * back from step three returns to step one.
 */
package com.evtador.client.screen;

class TutorialRestartAction extends Stepper {
  final TutorialScreen2 owner;

  TutorialRestartAction(TutorialScreen2 owner) {
    this.owner = owner;
  }

  @Override
  public void update() {
    owner.showStepOne();
  }

}
