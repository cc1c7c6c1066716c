package com.evtador.client.ui;

/**
 * One-shot flags set on resume: debugEnabled forces the next chat fetch, logEnabled the next game
 * poll and an online games refresh. Each reader clears its flag; navigation clears them all.
 */
public class Flags {

    public static boolean debugEnabled = false;
    public static boolean logEnabled = false;
    public static boolean verbose = false;

    public static void reset() {
        debugEnabled = false;
        logEnabled = false;
        verbose = false;
    }

}
