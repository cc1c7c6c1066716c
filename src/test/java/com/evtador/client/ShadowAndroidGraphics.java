/*
 * Under Robolectric, two AndroidGraphics methods get fixed behaviour so the Android backend can be
 * created and torn down inside a plain JVM test.
 */
package com.evtador.client;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL and no GL thread: GL 2.0 is taken as present and destroy has nothing to wait for. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

  @Implementation
  protected boolean checkGL20() {
    return true;
  }

  @Implementation
  protected void destroy() {
  }
}
