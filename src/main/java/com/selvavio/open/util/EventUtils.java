package com.selvavio.open.util;

import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.http.ResponseHandler;

import java.util.List;

/**
 * Calls the tracking URLs of a bid response (impression, click, win, loss). Prices and click
 * points go into the URLs' macros: ${AUCTION_PRICE}, ${AUCTION_LOSS}, __DOWN_X__, __DOWN_Y__,
 * __UP_X__ and __UP_Y__. The answers are not read.
 */
public class EventUtils {

    /**
     * dspType plays no part in choosing or filling the URLs, here or in the other reports.
     */
    public static void reportImpression(String dspType, List<String> urls, String price) {
        report(urls, "${AUCTION_PRICE}", price);
    }

    public static void reportWin(String dspType, List<String> urls, String price) {
        report(urls, "${AUCTION_PRICE}", price);
    }

    public static void reportLose(String dspType, List<String> urls, String winPrice, String reason) {
        report(urls, "${AUCTION_PRICE}", winPrice, "${AUCTION_LOSS}", reason);
    }

    public static void reportClick(String dspType, List<String> urls, float downX, float downY, float upX, float upY) {
        // Coordinates are cut toward zero to whole pixels: 12.9 becomes "12".
        report(urls, "__DOWN_X__", String.valueOf((int) downX), "__DOWN_Y__", String.valueOf((int) downY),
                "__UP_X__", String.valueOf((int) upX), "__UP_Y__", String.valueOf((int) upY));
    }

    /** Called after each load; the SDK reports no other version than StarsConstant.SDK_VERSION. */
    public static void randomizeSdkVersion() {
    }

    private static void report(List<String> urls, String... macros) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Macros come as name-value pairs; an odd trailing name is skipped and a null value
            // empties the macro.
            for (int i = 0; i + 1 < macros.length; i += 2) {
                // Every occurrence is replaced; a URL without the macro is sent unchanged.
                url = url.replace(macros[i], macros[i + 1] == null ? "" : macros[i + 1]);
            }
            // Each URL gets its own client and request, with a handler that ignores the outcome.
            new AsyncHttpClient().getAsync(url, new ResponseHandler() {
            });
        }
    }
}
