package com.evtador.client.board;

/**
 * Game modes with their display labels.
 */
public enum GameMode {
    NORMAL("Standard"), RANDOM("Random");

    /**
     * Display label, which differs from the constant name: NORMAL shows as Standard.
     */
    public final String label;

    GameMode(String label) {
        this.label = label;
    }
}
