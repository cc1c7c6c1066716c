/*
 * Resolves an internal asset path to a locale-specific copy when one exists. openFile asks exists,
 * which builds the same localized path, and falls back to the plain path with a log line
 * otherwise.
 */
package com.evtador.client.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.evtador.client.PlatformHolder;
import com.evtador.client.ui.Log;

public class LocalFiles {
    public static final FileHandle openFile(String path) {
        if (exists(path)) {
            return Gdx.files.internal(localizedPath(path));
        } else {
            Log.log("No localized resources for", path);
            return Gdx.files.internal(path);
        }
    }

    public static boolean exists(String path) {
        return Gdx.files.internal(localizedPath(path)).exists();
    }

    /**
     * Only the first "data/" is rewritten: with locale "en", "data/ui/skin.json" becomes
     * "data-en/ui/skin.json", and a path without "data/" comes back unchanged.
     */
    private static String localizedPath(String path) {
        return path.replaceFirst("data/", "data-" + PlatformHolder.platform.getLocale() + "/");
    }
}
