package com.selvavio.http;

/**
 * Receives the outcome of one request of SyncHttpClient: the response body, or the error that
 * stopped it (an I/O failure or an HTTP status of 400 and above).
 */
public abstract class ResponseHandler {

    /**
     * SyncHttpClient calls exactly one of the two per request, on the requesting thread.
     */
    public abstract void onSuccess(byte[] responseBytes);

    public abstract void onFailure(Throwable error);
}
