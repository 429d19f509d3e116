package com.selvavio.open.util;

import android.content.Context;
import android.util.Log;

import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.core.LogBuffer;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The SDK's diagnostic log (kept in LogBuffer) and its tracking points ("buried data"). The SDK
 * names no server for either, so a report goes to the debug log when the SDK runs in debug mode.
 */
public class DataBuriedUtils {
    private static final String TAG = "SelvaVioSDK";

    /**
     * Synchronized on the class, as are cleanLog and the join in sendLog, so no line is added
     * while the buffer is joined or cleared.
     */
    public static synchronized void addLog(String log) {
        LogBuffer.getInstance().logs.add(log);
    }

    public static synchronized void cleanLog() {
        LogBuffer.getInstance().logs.clear();
    }

    public static String getThrowableString(Throwable e) {
        StringWriter writer = new StringWriter();
        // The full trace with its causes, as printStackTrace writes it.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** Reports the collected log as a "runtime" report and starts a new one. */
    public static void sendLog(Context context) {
        String log;
        synchronized (DataBuriedUtils.class) {
            // Only the join holds the lock; the report itself is made outside it.
            log = String.join("\n", LogBuffer.getInstance().logs);
        }
        sendLog(log, "runtime", context);
    }

    /** Reports a log of the given type ("runtime", "crash"); nothing for an empty one. */
    public static void sendLog(String log, String type, Context context) {
        // isDebug is a Boolean; null counts as off.
        if (log != null && !log.isEmpty() && Boolean.TRUE.equals(SelvaVioSDK.isDebug)) {
            Log.w(TAG, "[" + type + "] " + log);
        }
        // The buffer is cleared whatever the type, and also when nothing was logged.
        cleanLog();
    }

    /** One tracking point: the event for an ad of media mid and slot slotId, in one request. */
    public static void sendBuriedData(String event, String mid, String slotId, String requestId) {
        if (Boolean.TRUE.equals(SelvaVioSDK.isDebug)) {
            Log.d(TAG, event + " mid=" + mid + " slot=" + slotId + " request=" + requestId);
        }
    }
}
