/*
 * Receives rack hover updates: clearing, or hovering one rack slot.
 */
package com.evtador.client.board;

public interface Hoverable {

    public void reset();
    public void hoverColumnAt(int index);

}
