/*
 * One pooled HTTP request and its result. Callers fill it through the chained setters, and
 * RequestQueue reads url, contentType and inputData to send it. ResponseHandler writes outputText
 * or outputBytes, then errorCode, then state, and the listener reads the result. reset returns
 * every field to its default when the pool takes the request back.
 */
package com.evtador.client.network;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Pool;

public class NetworkRequest implements Pool.Poolable {
    /**
     * Shared by every request whose caller sets no listener, so notifyCompletion always has one to
     * call.
     */
    public static final RequestListener DEFAULT_LISTENER = new SilentRequestListener();

    // Set last by the response thread, so update sees the whole response once it reads COMPLETED.
    volatile RequestState state;

    RequestListener listener;
    String url;
    String contentType;
    String inputData;

    String outputText;
    private static final byte[] EMPTY_BYTES = new byte[0];
    byte[] outputBytes = EMPTY_BYTES;
    int errorCode;
    boolean binaryResponse;



    public NetworkRequest setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public NetworkRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetworkRequest setBody(String contentType, String body) {
        this.contentType = contentType;
        this.inputData = body;
        return this;
    }


    /**
     * Built once per object and kept across pool reuse, so the same handler writes into this
     * request each time it is sent.
     */
    final Net.HttpResponseListener responseListener = new ResponseHandler(this);

    /**
     * Calls reset so a newly created request starts in exactly the state a recycled one has.
     */
    NetworkRequest() {
        reset();
    }

    /**
     * 0 means no error. ResponseHandler stores the HTTP status for codes above 399, and -1 for
     * failures or cancellation.
     */
    public boolean isSuccess() {
        return errorCode == 0;
    }

    public NetworkRequest setJsonBody(String data) {
        return setBody("application/json", data);
    }

    @Override
    public void reset() {
        binaryResponse = false;
        state = RequestState.NONE;
        url = "";
        inputData = "";
        outputText = "";
        outputBytes = EMPTY_BYTES;
        errorCode = 0;
        listener = DEFAULT_LISTENER;
        contentType = "application/x-www-form-urlencoded";
    }

    public String getOutputText() {
        return outputText;
    }

    public byte[] getOutputBytes() {
        return outputBytes;
    }

    public NetworkRequest asBinary() {
        binaryResponse = true;
        return this;
    }

    @Override
    public String toString() {
        return "NetworkRequest{" +
                "state=" + state +
                ", listener=" + listener +
                ", url='" + url + '\'' +
                ", contentType='" + contentType + '\'' +
                ", \ndataIn='" + inputData + '\'' +
                ", \ndataOut='" + (binaryResponse ? "data with length" + outputBytes.length : outputText) + '\'' +
                ", \nerror=" + errorCode +
                '}';
    }
}
