/*
 * Runs MainGame with the desktop platform in a 480 by 800 window and makes Escape the back press
 * by putting a key adapter in front of the game's own input processor.
 */
package com.evtador.client.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evtador.client.screen.MainGame;

/**
 * Starts the game in a desktop window of the design width.
 */
public class DesktopLauncher {

  /**
   * @param args Unused.
   */
  public static void main(final String[] args) {
    final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Word game");
    config.setWindowedMode(480, 800);
    new Lwjgl3Application(new MainGame(new DesktopPlatform()) {
      @Override
      public void create() {
        // super.create runs first, so the game's own input processor is already set when it is
        // read below and wrapped.
        super.create();
        // Escape is the back press: it goes to handleBack before the game's own input handler.
        final MainGame game = this;
        // The multiplexer offers each event to the Escape adapter first; returning false passes
        // the key on to the game's processor.
        Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
          @Override
          public boolean keyDown(final int keycode) {
            if (keycode != Input.Keys.ESCAPE) {
              return false;
            }
            // resetIdleTimer is called on every Escape press, before and whatever handleBack
            // returns.
            game.resetIdleTimer();
            return game.handleBack();
          }
        }, Gdx.input.getInputProcessor()));
      }
    }, config);
  }
}
