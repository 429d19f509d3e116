// Stand-in for the Baidu Mobstat analytics SDK (not served by any registry): start always
// succeeds and events are accepted and dropped.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAppKey(String appKey) {
    }

    public static void start(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
