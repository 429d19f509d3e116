/*
 * Runs the inherited request logic on a shared cached thread pool, so post and get return at once
 * and the handler is used from a pool thread. The header helpers call the inherited addHeader on
 * the same instance that later runs each queued request.
 */
package com.selvavio.http;

import com.selvavio.utils.DeviceInfoUtils;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient extends SyncHttpClient {
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    public void addBidHeader(String secret) {
        // Whole seconds since the epoch, e.g. 1234567 ms becomes "1234"; the same string is both
        // sent and hashed.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        addHeader("X-ADS-TIME", timestamp);
        // The key is the MD5 of the timestamp string followed by the secret, which ties it to the
        // X-ADS-TIME value.
        addHeader("X-ADS-KEY", DeviceInfoUtils.calculateHash(timestamp + secret, "MD5"));
    }

    public void addConfigHeader(String secret) {
        // Sets Content-Type first, then adds the same time and key headers as addBidHeader.
        addHeader("Content-Type", "application/hex");
        addBidHeader(secret);
    }

    @Override
    public void post(final String url, final Map<String, Object> paramsMap,
                     final ResponseHandler handler) {
        // Inside the anonymous Runnable, this would name the Runnable, so the outer client is
        // captured first.
        final AsyncHttpClient thisInstance=this;
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The handler is reached on a pool thread, not the caller's thread.
                thisInstance.request(url, Method.POST, paramsMap, handler);
            }
        });
    }

    @Override
    public void post(final String url, final String paramsText,
                     final ResponseHandler handler) {
        final AsyncHttpClient thisInstance=this;
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                thisInstance.request(url, Method.POST, paramsText, handler);
            }
        });
    }

    @Override
    public void get(final String url, final ResponseHandler handler) {
        final AsyncHttpClient thisInstance=this;
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // GET passes an empty string as its parameters.
                thisInstance.request(url, Method.GET, "", handler);
            }
        });
    }

    @Override
    public HttpURLConnection getConnection() {
       return super.getConnection();
    }
}
