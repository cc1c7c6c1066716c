/*
 * A stepper whose `update` shows tutorial step one. Step two installs it, so going back from step
 * two returns to step one.
 */
package com.evtador.client.screen;

class TutorialStepOneStarter extends Stepper {
  final TutorialScreen2 owner;

  TutorialStepOneStarter(TutorialScreen2 owner) {
    this.owner = owner;
  }

  @Override
  public void update() {
    owner.showStepOne();

  }

}
