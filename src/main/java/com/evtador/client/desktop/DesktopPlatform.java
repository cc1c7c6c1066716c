/*
 * Serves the game's platform calls on the desktop with plain libGDX and JDK means: fonts are
 * rasterised by FreeType on demand, images are fetched as binary through the game's request queue
 * and decoded by PixmapCallback, which gets this object as its PixmapOwner, and dates and network
 * state come from the JVM. AndroidPlatform extends this class and overrides only what Android does
 * differently, so changes here also reach Android.
 */
package com.evtador.client.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evtador.client.ImageCallback;
import com.evtador.client.PixmapCallback;
import com.evtador.client.PixmapOwner;
import com.evtador.client.Platform;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.resources.FontStyle;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * The desktop platform: fonts through FreeType, images through the request
 * queue, no ads, no Facebook and no chat overlay (the chat is drawn in the
 * game's own view).
 */
public class DesktopPlatform extends Platform implements PixmapOwner {

  @Override
  public BitmapFont loadFont(final FileHandle fontFile, final int size) {
    final FreeTypeFontParameter parameter = new FreeTypeFontParameter();
    // All other parameters keep FreeType's defaults, so the font holds the default character set.
    parameter.size = size;
    return generate(fontFile, parameter);
  }

  /**
   * characters is the set of characters the font holds (FontStyle passes
   * its charset); bold widens each glyph by a border of its own colour.
   */
  @Override
  public BitmapFont loadStyledFont(final FileHandle fontFile, final int size,
      final String characters, final boolean bold) {
    final FreeTypeFontParameter parameter = new FreeTypeFontParameter();
    parameter.size = size;
    parameter.characters = characters;
    if (bold) {
      parameter.borderWidth = 1;
      // parameter.color is still the parameter's default here, so the border is drawn in the glyph
      // colour and a 1-pixel border thickens each stroke by one pixel on every side.
      parameter.borderColor = parameter.color;
    }
    return generate(fontFile, parameter);
  }

  private BitmapFont generate(final FileHandle fontFile,
      final FreeTypeFontParameter parameter) {
    final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
    final BitmapFont font = generator.generateFont(parameter);
    // The generated font keeps its own textures, so the generator is released right after, one
    // generator per font.
    generator.dispose();
    return font;
  }

  /** Adds the fonts of every FontStyle, which skin.json refers to by name. */
  @Override
  public void applySkin(final Skin skin) {
    for (final FontStyle style : FontStyle.values()) {
      style.load(skin);
    }
  }

  @Override
  public void fetchImage(final RequestQueue requests, final String url,
      final ImageCallback callback) {
    requests.obtain().setUrl(url).setListener(new PixmapCallback(this, callback))
        .asBinary();
  }

  @Override
  public String formatDate(final Date date) {
    // Short style for both date and time in the JVM's default locale, with a new formatter on each
    // call.
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        .format(date);
  }

  /** @return True if a network interface other than loopback is up. */
  @Override
  public boolean isOnline() {
    try {
      for (final NetworkInterface net : Collections.list(
          NetworkInterface.getNetworkInterfaces())) {
        // Any interface that is up and not loopback counts, even one with no route to the server.
        if (net.isUp() && !net.isLoopback()) {
          return true;
        }
      }
    } catch (final SocketException e) {
      // No interface could be read: offline.
    }
    return false;
  }

  /** The desktop chat is the game's ChatView, which shows itself. */
  @Override
  public void showChat() {}

  /** The desktop chat is the game's ChatView, which refreshes itself. */
  @Override
  public void refreshChat() {}

  @Override
  public boolean isSecure() {
    return false;
  }

  /** Nothing of the desktop's needs pausing. */
  @Override
  public void pause() {}

  @Override
  public float getFrameTime() {
    // Seconds since the last frame, as libGDX measures it.
    return Gdx.graphics.getDeltaTime();
  }

  /** The desktop holds no resources of its own. */
  @Override
  public void dispose() {}
}
