/*
 * Lets the tween engine read and animate a BoardWidget's view position: VIEW maps to the two
 * values viewX and viewY, and the Object overloads cast and forward to the typed ones.
 */
package com.evtador.client.board;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.Gdx;

public class BoardTweenAccessor implements TweenAccessor {

  public static final int VIEW = 1000;

  public int getValues(BoardWidget target, int tweenType, float[] returnValues) {
    int val = 0;
    switch (tweenType) {
    case VIEW:
      returnValues[0] = target.viewX;
      returnValues[1] = target.viewY;
      val = 2;
      break;
    // Unknown tween types report zero values.
    default:
      break;
    }
    return val;
  }

  @Override public int getValues(Object target, int tweenType, float[] returnValues) {
    return getValues((BoardWidget) target, tweenType, returnValues);
  }

  public void setValues(BoardWidget target, int tweenType, float[] newValues) {
    switch (tweenType) {
    case VIEW:
      target.viewX = newValues[0];
      target.viewY = newValues[1];
      // Each tween step requests a frame so the pan is drawn.
      Gdx.graphics.requestRendering();
      break;
    default:
      break;
    }
  }

  @Override public void setValues(Object target, int tweenType, float[] newValues) {
    setValues((BoardWidget) target, tweenType, newValues);
  }

}
