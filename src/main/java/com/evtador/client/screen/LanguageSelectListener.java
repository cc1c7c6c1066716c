/*
 * Game menu click handler that presets the navigator's dictionary before the tutorial screen
 * opens.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.resources.DictionaryEntry;

import java.util.ArrayList;

/**
 * Selects the entry whose file name is "en", then always opens the tutorial screen.
 */
class LanguageSelectListener extends ClickListener {
    final GameMenuScreen menu;
    final Navigator navigator;

    LanguageSelectListener(GameMenuScreen menu, Navigator navigator) {
        this.menu = menu;
        this.navigator = navigator;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ArrayList<DictionaryEntry> lang = navigator.getLanguages();
        // The loop does not stop at a match: with several "en" entries the last one is set, and
        // with none the current language stays as it was.
        for (DictionaryEntry language : lang) {
            if (language.fileName.equals("en")) {
                navigator.setLanguage(language);
            }
        }
        navigator.navigate(ScreenId.TUTORIAL);
    }
}
