/*
 * Receives the HTTP outcome for one NetworkRequest on the networking thread and writes it into
 * that request. It sets state to COMPLETED last, so RequestQueue.update on the other thread sees a
 * finished result.
 */
package com.evtador.client.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

class ResponseHandler implements Net.HttpResponseListener {
    final NetworkRequest request;
    ResponseHandler(NetworkRequest request) {
        this.request = request;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        if (request.binaryResponse) {
            request.outputBytes = httpResponse.getResult();
        } else {
            request.outputText = httpResponse.getResultAsString();
        }
        // A 404 stores 404 and makes isSuccess false, while 200 or 302 leave errorCode at 0. The
        // body is kept either way.
        if (httpResponse.getStatus().getStatusCode() > 399) {
            request.errorCode = httpResponse.getStatus().getStatusCode();
        }
        request.state = RequestState.COMPLETED;
        Gdx.graphics.requestRendering();
    }

    @Override
    public void failed(Throwable t) {
        request.errorCode = -1;
        request.state = RequestState.COMPLETED;
        Gdx.graphics.requestRendering();
    }

    @Override
    public void cancelled() {
        // Treated exactly like a failure: errorCode -1 and COMPLETED; the null throwable is never
        // read.
        failed(null);
    }
}
