/*
 * Fires GET requests on a cached thread pool. It builds the query string from the params map,
 * applies the headers and logs only the response code. The callback runs on the pool thread after
 * the connection is closed, never on the caller's thread.
 */
package com.draralio.sdk.common.net;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.report.AdReportCallBack;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's plain HTTP calls (the report URLs of an ad). The answer is not read; the callback
 * hears when a call is over, whether it worked or not.
 */
public class YLCommonRequest {
    public static final YLCommonRequest request = new YLCommonRequest();
    /**
     * Each call reuses an idle thread or starts a new one, with no upper bound on the number of
     * threads.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    /** GETs url with params appended to its query and the given headers. */
    public void requestGet(String url, Map<String, String> params, AdReportCallBack callBack, Map<String, String> header) {
        pool.execute(() -> {
            HttpURLConnection connection = null;
            try {
                StringBuilder target = new StringBuilder(url);
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) {
                        // Uses '?' only if the URL has none yet, and '&' otherwise; for example,
                        // url a?x=1 with {k: v} becomes a?x=1&k=v. Keys and values are
                        // form-encoded, and a null key or value becomes the text null through
                        // String.valueOf.
                        target.append(target.indexOf("?") < 0 ? '?' : '&')
                                .append(URLEncoder.encode(String.valueOf(p.getKey()), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
                    }
                }
                connection = (HttpURLConnection) new URL(target.toString()).openConnection();
                // Five-second connect and read timeouts bound how long a pool thread can hang on
                // one call.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (header != null) {
                    for (Map.Entry<String, String> h : header.entrySet()) {
                        connection.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                // getResponseCode() is what sends the request; an HTTP error status is logged as a
                // code, not thrown.
                FSLogcat.d("YL_REQUEST", url + " -> " + connection.getResponseCode());
            } catch (Exception e) {
                // Malformed URLs, encoding failures and network errors all end here and are only
                // logged.
                FSLogcat.e("YL_REQUEST", url + " failed: " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Placed after the finally block, so the callback fires for failed calls as well as
            // successful ones.
            if (callBack != null) {
                callBack.onComplete();
            }
        });
    }
}
