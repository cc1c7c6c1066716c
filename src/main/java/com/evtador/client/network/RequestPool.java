/*
 * Pool of NetworkRequest objects. When empty, libGDX Pool calls newObject, which delegates to the
 * overridable newRequest.
 */
package com.evtador.client.network;

import com.badlogic.gdx.utils.Pool;

public class RequestPool extends Pool {
    RequestPool() {
        super();
    }

    protected NetworkRequest newRequest() {
        return new NetworkRequest();
    }

    @Override
    protected Object newObject() {
        return newRequest();
    }
}
