/*
 * Builds HttpURLConnection requests and runs them on the calling thread, reporting each stage to a
 * ResponseHandler. createConnection applies the instance's timeouts, redirect flag, a JSON content
 * type and every stored header. sendRequest writes a UTF-8 body for POST, hands the connection to
 * the handler, then disconnects and signals finish in a finally block. The connection field holds
 * the request in progress and is cleared afterwards.
 */
package com.selvavio.open.c;

import com.selvavio.http.Api;
import com.selvavio.open.http.ResponseHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AsyncHttpClient2 {
    public HttpURLConnection connection;
    public int connectTimeout = 5000;
    public int readTimeout = 5000;
    public boolean followRedirects = true;
    /**
     * Insertion-ordered, so headers are applied in the order first put; putting an existing name
     * again replaces its value but keeps its position.
     */
    public Map<String, String> headers =
            Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public AsyncHttpClient2() {
        // Stored as an ordinary header, so a later setUserAgent call replaces this default.
        setUserAgent("AsyncLiteHttp/1.3");
    }

    public final HttpURLConnection createConnection(String url, HttpMethod method) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(Api.route(url)).openConnection();
        con.setConnectTimeout(connectTimeout);
        con.setReadTimeout(readTimeout);
        con.setUseCaches(false);
        con.setInstanceFollowRedirects(followRedirects);
        con.setRequestMethod(method.toString());
        con.setDoInput(true);
        // Set before the stored headers, so a Content-Type entry in headers overrides this
        // default.
        con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

        // add all stored HTTP header lines to HttpURLConnection
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            con.setRequestProperty(entry.getKey(), entry.getValue());
        }

        return con;
    }

    public void setUserAgent(String agent) {
        headers.put("User-Agent", agent);
    }

    public void sendRequest(String url, HttpMethod method, String contentBody,
                            final ResponseHandler responseHandler) {
        connection = null;

        try {
            connection = createConnection(url, method);
            responseHandler.sendStartMessage();

            if (method == HttpMethod.POST) {
                // Length is the UTF-8 byte count, not the character count; for example "é" is 2
                // bytes. A null body throws here and is reported through sendFailureMessage.
                byte[] body = contentBody.getBytes("UTF-8");
                connection.setRequestProperty("Content-Length", Long.toString(body.length));
                connection.setDoOutput(true);
                // Fixed-length mode must be set before getOutputStream, and the bytes written must
                // match this count exactly.
                connection.setFixedLengthStreamingMode(body.length);

                // write content in connection output stream
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.flush();
                out.close();
            }

            responseHandler.processResponse(connection);

        } catch (Exception e) {
            // Any exception lands here, including one from createConnection, in which case
            // connection is still null.
            responseHandler.sendFailureMessage(e);

        } finally {

            if (connection != null) {
                connection.disconnect();
                // Cleared so the field no longer refers to a closed connection after the call.
                connection = null;
            }
            responseHandler.sendFinishMessage();
        }
    }
}
