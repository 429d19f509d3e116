/*
 * Thin wrapper over android.util.Log, where String.valueOf turns a null message into the text
 * null.
 */
package com.draralio.sdk.common.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class FSLogcat {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
