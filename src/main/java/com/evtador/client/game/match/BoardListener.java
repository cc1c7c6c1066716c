package com.evtador.client.game.match;

/**
 * Listener that gets handed a {@link ComponentBase}.
 */
public interface BoardListener {

    /**
     * Implementations receive the ComponentBase passed in as result.
     */
    void accept(ComponentBase result);

}
