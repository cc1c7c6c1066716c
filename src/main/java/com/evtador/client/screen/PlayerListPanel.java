/*
 * List view over a PlayerListModel for the same host, with a fixed seed. Its overrides report the
 * game as never finished, always ready, always the local turn and opponent id 0. Accepted
 * components are ignored.
 */
package com.evtador.client.screen;

import com.evtador.client.game.match.AbstractListView;
import com.evtador.client.game.match.ComponentBase;

public class PlayerListPanel extends AbstractListView {
  final TutorialScreen2 host;

  public PlayerListPanel(TutorialScreen2 host) {
    super(new PlayerListModel(host));
    this.host = host;
    // A fixed seed gives the same sequence on every run.
    setSeed(1927089L);
  }

  @Override
  public boolean isFinished() { return false; }
  @Override
  public boolean isReady() { return true; }
  @Override
  public boolean isMyTurn() { return true; }
  @Override
  public void accept(ComponentBase result) {}

  @Override
  public int getOpponentId() { return 0; }
}
