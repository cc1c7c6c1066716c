/*
 * Base class with a per-frame hook and a required update method.
 */
package com.evtador.client.screen;

public abstract class Stepper {
  public void advance(float delta) {}

  abstract public void update();
}
