/*
 * Sends every line through Gdx.app.log once the application exists, else to standard output; log
 * joins its parts with spaces under the fixed tag "client", and lastSegment tags a message with
 * the calling class's simple name instead.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.Gdx;

/**
 * Debug log. The parts of a message are joined with spaces, e.g. log("Coords:", 3, 4) writes
 * "Coords: 3 4".
 */
public class Log {

    static final String TAG = "client";

    public static void log(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i != 0) message.append(' ');
            // Each part goes through StringBuilder.append, so a null part prints as null.
            message.append(parts[i]);
        }
        write(TAG, message.toString());
    }

    /**
     * Logs under the last segment of the calling class name, e.g. "Board" for
     * com.evtador.client.board.Board.
     */
    public static void lastSegment(String message) {
        // Index 0 is getStackTrace itself and 1 is lastSegment, so 2 is the method that called it.
        String caller = Thread.currentThread().getStackTrace()[2].getClassName();
        write(caller.substring(caller.lastIndexOf('.') + 1), message);
    }

    static void write(String tag, String message) {
        // MainGame is constructed, and logs, before the application that it is handed to starts;
        // until then the line goes to standard output.
        if (Gdx.app != null) Gdx.app.log(tag, message);
        else System.out.println(tag + ": " + message);
    }

}
