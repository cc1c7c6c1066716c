/*
 * Base for content that fills a dialog table. Subclasses must implement build, and the optional
 * per-frame and reset hooks do nothing by default.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class DialogContent {

  public abstract void build(Table table, Navigator context, Object ... params);

  public boolean shouldBuild(Table table, Navigator context) { return false; }
  
  public void advance(float delta) {}

  public void reset() {}
}
