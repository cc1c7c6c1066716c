/*
 * Update button of the update dialog. It asks the platform to open the update and then runs the
 * base click handling.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.PlatformHolder;

class UpdateClickListener extends ClickListener {
  final UpdateDialogContent outer;

  UpdateClickListener(UpdateDialogContent outer) {
    super();
    this.outer = outer;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    PlatformHolder.platform.openUpdate();
    super.clicked(event, x, y);
  }
}
