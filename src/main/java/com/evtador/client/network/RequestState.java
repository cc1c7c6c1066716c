/*
 * Lifecycle of a NetworkRequest: NONE until sendRequest, IN_PROGRESS while in flight, COMPLETED
 * once ResponseHandler has run.
 */
package com.evtador.client.network;

public enum RequestState {
    NONE,
    IN_PROGRESS,
    COMPLETED
}
