/*
 * Shared listener that ignores completions; the private constructor leaves NOOP as the only
 * instance.
 */
package com.evtador.client.network;

public class NoOpRequestListener implements RequestListener {
    public static final NoOpRequestListener NOOP = new NoOpRequestListener();

    private NoOpRequestListener() {}

    @Override
    public void onComplete(NetworkRequest request) {

    }
}
