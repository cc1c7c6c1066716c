/*
 * Called from RequestQueue.update once a request completes, on success and failure alike.
 */
package com.evtador.client.network;

public interface RequestListener {
    void onComplete(NetworkRequest request);
}
