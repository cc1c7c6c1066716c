/*
 * One static counting window, opened when the class loads and shared by every caller of tick.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Counts rendered frames; while Flags.verbose is set, logs the count once a second.
 */
public class FpsMonitor {

    static long windowStart = TimeUtils.millis();
    static int frames = 0;

    /**
     * Called once per rendered frame.
     */
    public static void tick() {
        frames++;
        long now = TimeUtils.millis();
        if (now - windowStart >= 1000) {
            // E.g. 60 ticks within the window log "FPS 60"; the count is reset whether or not it
            // was logged.
            if (Flags.verbose) Log.log("FPS", frames);
            frames = 0;
            windowStart = now;
        }
    }

}
