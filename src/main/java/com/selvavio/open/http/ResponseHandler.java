package com.selvavio.open.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Receives the outcome of one request of AsyncHttpClient2.sendRequest, on the request's own
 * thread: start, then the body or the error (an I/O failure or an HTTP status of 400 and above),
 * then finish.
 */
public abstract class ResponseHandler {

    /**
     * The on-methods do nothing by default; a subclass overrides only those it needs.
     */
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(byte[] content) {
    }

    public void onFailure(Throwable error) {
    }

    public void sendStartMessage() {
        onStart();
    }

    public void sendFinishMessage() {
        onFinish();
    }

    public void sendFailureMessage(Throwable error) {
        onFailure(error);
    }

    public void processResponse(HttpURLConnection connection) throws IOException {
        // Checked before reading, so a 4xx or 5xx body never reaches onSuccess; the IOException
        // goes to the caller instead.
        checkStatus(connection);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads to end of stream; the whole body is held in memory before onSuccess.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            onSuccess(out.toByteArray());
        }
    }

    protected static void checkStatus(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // Codes below 400, redirects included, count as success.
        if (status >= 400) {
            throw new IOException("HTTP " + status + " for " + connection.getURL());
        }
    }
}
