/*
 * Defines each UI font as an enum constant holding its size, skin name and glyph set, and loads
 * its BitmapFont lazily through the platform font loader. Glyph sets are built when the enum
 * initializes, so the character data files must be readable by then. load creates the font once
 * but adds it to the given skin on every call. disposeAll releases the fonts so a later load
 * rebuilds them.
 */
package com.evtador.client.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evtador.client.CharacterDataPaths;
import com.evtador.client.PlatformHolder;

/**
 * Loads and caches custom fonts.
 */
public enum FontStyle {
    NORMAL_TEXT(22, "normal-text", null, false),
    /**
     * LOGIN_BIG limits its glyphs to the given string; the constants passed null use the full
     * character data.
     */
    LOGIN_BIG(66, "login-big", "UsernamePassword", false),
    SMALL_TEXT(16, "small-text", null, false),
    BUTTONS(36, "buttons-text", null, false),
    HEADER(29, "header-text", null, false),
    MENU(27, "menu-text", null, false);

    public BitmapFont font;

    public final float size;
    public final String skinName;
    public final String charset;
    public final boolean condensed;

    FontStyle(float size, String skinName, String characters, boolean condensed) {
        this.size = size;
        this.skinName = skinName;

        // If no limited character set is specified, load every character found in the
        // character data files, in both lower and upper case.
        if(characters == null) {
            String wholeCharset = "";
            for (String path : CharacterDataPaths.paths) {
                wholeCharset += Gdx.files.internal(path).readString();
            }
            characters = wholeCharset.toLowerCase() + wholeCharset.toUpperCase();
        }

        this.charset = uniqueChars(characters);
        this.condensed = condensed;
    }

    /**
     * Keeps the first occurrence of each character in order, so "abca" becomes "abc". The indexOf
     * check makes this quadratic in the input length.
     */
    private static String uniqueChars(String input) {
        StringBuilder uniqueChars = new StringBuilder();

        for(int i = 0; i < input.length(); i++) {
            String currentChar = input.substring(i, i+1);
            if(uniqueChars.indexOf(currentChar) == -1) uniqueChars.append(currentChar);
        }

        return uniqueChars.toString();
    }

    public static void disposeAll() {
        for(FontStyle style : FontStyle.values()) {
            if(style.font != null) style.font.dispose();
            style.font = null;
        }
    }

    public void load(Skin skin) {
        if(font == null) {
            if(charset != null) {
                // Size is multiplied by the current LayoutSize scale, so setScale must run before
                // the first load. At scale 1.25, size 22 becomes 27.5, which the int cast
                // truncates to 27.
                font = PlatformHolder.platform.loadStyledFont(Gdx.files.internal(condensed ?
                                "data/fonts/RobotoCondensed-Regular.ttf" :
                                "data/fonts/Roboto-Light.ttf"),
                        (int)LayoutSize.scaled(size), charset, false);
            } else {
                font = PlatformHolder.platform.loadFont(Gdx.files.internal(condensed ?
                                "data/fonts/RobotoCondensed-Regular.ttf" :
                                "data/fonts/Roboto-Light.ttf"),
                        (int)LayoutSize.scaled(size));
            }
            // Linear filtering keeps scaled glyphs smooth rather than blocky.
            font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        if(skin != null) skin.add(skinName, font);
    }
}
