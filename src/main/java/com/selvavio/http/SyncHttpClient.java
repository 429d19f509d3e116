/*
 * Funnels every GET and POST into one request method. That method opens a connection to the routed
 * url, applies the default and added headers, and writes the body for POST. It then reads the
 * whole response into memory before calling the handler. The connection lives in a single field
 * for the duration of a call, so a client instance serves one request at a time.
 */
package com.selvavio.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends requests on the calling thread and hands the outcome to the handler on that thread.
 * Parameter maps are sent as a JSON body, text parameters as they are.
 */
public class SyncHttpClient {
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Set only while request runs; the finally block clears it.
     */
    private HttpURLConnection connection;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void post(String url, Map<String, Object> paramsMap, ResponseHandler handler) {
        request(url, Method.POST, paramsMap, handler);
    }

    public void post(String url, String paramsText, ResponseHandler handler) {
        request(url, Method.POST, paramsText, handler);
    }

    public void get(String url, ResponseHandler handler) {
        // GET writes no body, so this empty text is never sent.
        request(url, Method.GET, "", handler);
    }

    /**
     * The connection of the request in progress, or null between requests.
     */
    public HttpURLConnection getConnection() {
        return connection;
    }

    protected void request(String url, Method method, Map<String, Object> paramsMap, ResponseHandler handler) {
        // The map becomes one JSON object, which then follows the same path as text parameters.
        request(url, method, new JSONObject(paramsMap).toString(), handler);
    }

    protected void request(String url, Method method, String paramsText, ResponseHandler handler) {
        byte[] body;
        try {
            connection = (HttpURLConnection) new URL(Api.route(url)).openConnection();
            // Connecting and each read wait up to 10 s apiece, and a timeout ends in onFailure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method.name());
            // The JSON default is added only when the caller set no Content-Type. Added headers
            // are applied after it, so every one of them is applied.
            if (!headers.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method == Method.POST) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(paramsText.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // A status such as 404 becomes an IOException ("HTTP 404 for ...") and so reaches
            // onFailure the same way an I/O error does.
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
        } catch (Exception e) {
            // onFailure runs before the finally block, so during it getConnection still returns
            // the failed connection.
            handler.onFailure(e);
            return;
        } finally {
            // Disconnects on success and failure alike, leaving getConnection null between
            // requests.
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
        // Called outside the try, so an exception thrown by onSuccess reaches the caller instead
        // of being turned into onFailure.
        handler.onSuccess(body);
    }
}
