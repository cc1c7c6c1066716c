/*
 * Sends queued requests and delivers their results on the thread that calls update. obtain takes a
 * request from the pool and queues it. update sends each new request and, on a later call, passes
 * a completed one to its listener and frees it back to the pool, so update must keep being called
 * until size reaches 0.
 */
package com.evtador.client.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.ui.Log;

public class RequestQueue {
    RequestPool requestPool = new RequestPool();
    /**
     * Unordered array: removing an element moves the last one into the gap instead of shifting the
     * rest.
     */
    Array<NetworkRequest> requests = new Array<NetworkRequest>(false, 16);

    private void notifyCompletion(NetworkRequest request) {
        request.listener.onComplete(request);
    }

    private void sendRequest(NetworkRequest request) {
        Net.HttpRequest httpRequest = new Net.HttpRequest("POST");

        httpRequest.setHeader("Content-Type", request.contentType);

        httpRequest.setUrl(request.url);
        httpRequest.setContent(request.inputData);

        request.state = RequestState.IN_PROGRESS;
        Gdx.net.sendHttpRequest(httpRequest, request.responseListener);
    }

    public void update() {
        NetworkRequest request;
        for (int i = 0; i < requests.size; i++) {
            request = requests.get(i);
            switch (request.state) {
                case NONE:
                    sendRequest(request);
                    Gdx.graphics.requestRendering();
                    break;
                case IN_PROGRESS:
                    break;
                case COMPLETED:
                    Log.log("PROCESSING REQUEST", request.url);
                    notifyCompletion(request);
                    requests.removeIndex(i);
                    requestPool.free(request);
                    Gdx.graphics.requestRendering();
                    // Returning after one completion keeps the loop from skipping the element just
                    // moved into index i. Further completed requests wait for later calls.
                    return;
            }
        }
    }

    public NetworkRequest obtain() {
        NetworkRequest request = (NetworkRequest) requestPool.obtain();
        requests.add(request);
        Gdx.graphics.requestRendering();
        return request;
    }


    public int size() {
        return requests.size;
    }
}
