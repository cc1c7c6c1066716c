/*
 * Quit button of the update dialog, which asks the platform to quit.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;

class QuitClickListener extends ClickListener {
  final UpdateDialogContent outer;

  QuitClickListener(UpdateDialogContent outer) {
    super();
    this.outer = outer;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    PlatformHolder.platform.quit();
  }
}
