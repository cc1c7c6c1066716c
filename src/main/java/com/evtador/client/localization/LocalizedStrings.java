/*
 * Holds UI strings per locale code as arrays indexed by a shared numeric id. getLocalizedString
 * picks the array for the platform's current locale and falls back to the "default" array.
 */
package com.evtador.client.localization;

import com.evtador.client.PlatformHolder;

import java.util.HashMap;

public class LocalizedStrings {

    /**
     * Keys are locale codes mapped to String[]. Every array must keep the same id order, since an
     * id indexes each one directly.
     */
    private static HashMap translations = new HashMap(13);

    static {
        translations.put("default", new String[]{
                "world",
                "You lost with",
                "You won with",
                "points",
                "Requesting rematch",
                "Send",
                "Close",
                "Write a message here",
                "Are you sure you want to delete this game?",
                "Yes",
                "No",
                "OK",
                "Cancel",
        });

        translations.put("en", new String[]{
                "world",
                "You lost with",
                "You won with",
                "points",
                "Requesting rematch",
                "Send",
                "Close",
                "Write a message here",
                "Are you sure you want to delete this game?",
                "Yes",
                "No",
                "OK",
                "Cancel",
        });

    }

    /**
     * An unknown locale or a null entry falls back to "default". An id outside 0..12 throws
     * ArrayIndexOutOfBoundsException, because neither lookup checks bounds.
     */
    public static String getLocalizedString(int id) {
        String langCode = PlatformHolder.platform.getLocale();
        String[] langRecord = (String[]) translations.get(langCode);
        String result = null;
        if (langRecord != null) {
            result = langRecord[id];
        }
        if (result == null) {
            result = ((String[]) translations.get("default"))[id];
        }
        return result;
    }
}
