/*
 * Package-private no-op listener used as NetworkRequest.DEFAULT_LISTENER.
 */
package com.evtador.client.network;

final class SilentRequestListener implements RequestListener {

    @Override
    public void onComplete(NetworkRequest request) {
    }
}
