/*
 * Has no cache: each call without an overriding property reads and scans the whole file from the
 * start.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.Gdx;

/**
 * Reads a setting from the shipped data/settings.ini ([section] headers, key=value lines, lines
 * starting with ; or # are comments). A JVM system property section.key overrides the file, e.g.
 * -Dserver.url=127.0.0.1:8080/ for ("server", "url").
 */
public class SettingsReader {

    static final String FILE = "data/settings.ini";

    /**
     * Returns null when neither the property nor the file holds the key.
     */
    public static String getSetting(String section, String key) {
        String value = System.getProperty(section + "." + key);
        if (value != null) return value;

        // Null until the first header, so keys above any header never match.
        String current = null;
        for (String line : Gdx.files.internal(FILE).readString("UTF-8").split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                // The name is trimmed, e.g. "[ server ]" gives the section "server".
                current = line.substring(1, line.length() - 1).trim();
            } else if (section.equals(current) && line.contains("=")) {
                int eq = line.indexOf('=');
                // The first matching key in the section wins, and the value is everything after
                // the first '=', so "url = a=b" gives "a=b".
                if (line.substring(0, eq).trim().equals(key)) return line.substring(eq + 1).trim();
            }
        }
        return null;
    }

}
