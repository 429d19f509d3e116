/*
 * Static logging front end. Every call except devDebugAuto first appends the message to the
 * SALogCollector buffer. It then prints to Logcat under one tag only when SelvaVioManger's debug
 * flag is on and, for the levelled variants, when the configured level is high enough. sendLog
 * turns the buffered text, or a crash record, into an HTTP POST to Api.crash together with app,
 * SDK and device details. It clears the buffer afterwards whether or not anything was sent.
 */
package com.selvavio.utils;

import android.content.Context;
import android.util.Log;

import com.selvavio.SelvaVio;
import com.selvavio.SelvaVioManger;
import com.selvavio.http.Api;
import com.selvavio.http.AsyncHttpClient;
import com.selvavio.http.TextResponseHandler;
import com.selvavio.model.SALogLevel;

import java.util.HashMap;

import org.json.JSONObject;

public class SALog {
    private static final String RUNTIME = "runtime";
    public static final String CRASH = "crash";
    private static String LOG = "SelvaVio-log";

    /*无论什么级别的 日志都加入到日志收集工具中*/
    public static void d(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug()) {
            Log.d(LOG, log);
        }
    }

    /*无论什么级别的 日志都加入到日志收集工具中*/
    public static void e(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug()) {
            Log.e(LOG, log);
        }
    }

    /*无论什么级别的 日志都加入到日志收集工具中*/
    public static void w(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug()) {
            Log.w(LOG, log);
        }
    }


    /*无论什么级别的 日志都加入到日志收集工具中*/
    public static void l(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug()) {
            Log.d(LOG, log);
        }
    }

    /**
     * Prints with "[A] " only when the configured level number is at least MAX's; high and simple
     * apply the same test against HIGH and DEFAULT.
     */
    public static void max(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug() && showAllLog()) {
            Log.d(LOG, "[A] " + log);
        }
    }

    public static void high(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug() && showHighLog()) {
            Log.d(LOG, "[H] " + log);
        }
    }

    public static void simple(String log) {
        SALogCollector.getInstance().addLog(log);
        if (isDebug() && showSimpleLog()) {
            Log.d(LOG, log);
        }
    }

    /**
     * Needs both isDev and debug, unlike d or e, which need only debug.
     */
    public static void devDebug(String msg) {
        SALogCollector.getInstance().addLog(msg);
        if (SelvaVioManger.getInstance().isDev && SelvaVioManger.getInstance().debug) {
            Log.d(LOG, "[dev] " + msg);
        }
    }

    /**
     * Unlike the other methods, this one does not add to the collector. With debug on it always
     * prints, and it adds "[dev] " and plugName only when isDev is set, e.g. plugName "qm" with
     * msg ": ok" prints "[dev] qm: ok".
     */
    public static void devDebugAuto(String plugName, String msg) {
        try {
            if (isDebug()) {
                if (SelvaVioManger.getInstance().isDev) {
                    msg = "[dev] " + plugName + msg;
                }
                Log.d(LOG, msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isDebug() {
        return SelvaVioManger.getInstance().debug;
    }

    /*所有日志都显示*/
    public static boolean showAllLog() {
        return SelvaVioManger.getInstance().logLevel.level >= SALogLevel.MAX.level;
    }

    /*日志级别不低于 HIGH 时显示*/
    public static boolean showHighLog() {
        return SelvaVioManger.getInstance().logLevel.level >= SALogLevel.HIGH.level;
    }

    /*日志级别不低于 DEFAULT 时显示*/
    public static boolean showSimpleLog() {
        return SelvaVioManger.getInstance().logLevel.level >= SALogLevel.DEFAULT.level;
    }

    public static void sendLog(Context mCtx) {
        String log = SALogCollector.getInstance().getLogs();
        // The buffer is cleared by the overload even when it is empty.
        sendLog(log, RUNTIME, mCtx);
    }

    public static void sendLog(String log, String type, Context mCtx) {

        if (log != null && !log.isEmpty()) {
            try {
                long time = System.currentTimeMillis() / 1000;
                // A crash record is the JSON written by SAExceptionHandler, so its stack text and
                // its saved timestamp replace the raw string and the current time.
                if (type.equals(CRASH)) {
                    JSONObject jsonObject = new JSONObject(log);
                    log = jsonObject.getString("log");
                    time = jsonObject.getLong("time");
                }

                HashMap<String, Object> logData = new HashMap<>();
                logData.put("log", log);
                logData.put("time", time);
                logData.put("type", type);
                logData.put("app_name", SelvaVio.getAppName());
                logData.put("sdk_version", SelvaVio.getVersion());
                logData.put("sdk_name", "jh");
                logData.put("device_info", DeviceInfoUtils.getInstance(mCtx).toString());

                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                // The upload runs asynchronously and neither callback looks at the outcome, so the
                // clearing below does not wait for it.
                asyncHttpClient.post(Api.crash, logData, new TextResponseHandler() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });

            } catch (Exception e) {

            }
        }
        // Runs on every path, including empty input and errors swallowed above, so the runtime
        // buffer is discarded even when a crash record was sent or nothing was posted.
        cleanLog();

    }


    public static void addLog(String log) {
        SALogCollector.getInstance().addLog(log);
    }

    public static void cleanLog() {
        SALogCollector.getInstance().clearLogs();
    }

    /**
     * Delegates so that these strings and the saved crash records share one stack-trace format.
     */
    public static String getThrowableString(Throwable e) {
        return SAExceptionHandler.getInstance().getThrowableString(e);
    }

}
