/*
 * Game callback that keeps a TutorialScreen2 host and passes 1 to the GameCallback constructor.
 */
package com.evtador.client.screen;

import com.evtador.client.game.match.GameCallback;

public class PlayerListModel extends GameCallback {
  final TutorialScreen2 host;

  public PlayerListModel(TutorialScreen2 host) {
    super(1);
    this.host = host;
  }
}
