/*
 * Static switches shared by all screens; reset also turns verbose off, and verbose is what
 * FpsMonitor checks before logging the frame rate.
 */
package com.evtador.client.ui;

/**
 * One-shot flags set on resume: chatRefreshPending forces the next chat fetch, gameRefreshPending
 * the next game poll and an online games refresh. Each reader clears its flag; navigation clears
 * them all.
 */
public class Flags {

    public static boolean chatRefreshPending = false;
    public static boolean gameRefreshPending = false;
    public static boolean verbose = false;

    public static void reset() {
        chatRefreshPending = false;
        gameRefreshPending = false;
        verbose = false;
    }

}
