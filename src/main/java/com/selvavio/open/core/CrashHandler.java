/*
 * Writes an uncaught exception's stack trace and the crash time in Unix seconds as one JSON object
 * to crash.txt inside crashDir, then passes the exception on to defaultHandler so the usual crash
 * handling still runs. Both fields must be set before any crash reaches uncaughtException.
 */
package com.selvavio.open.core;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * 负责处理崩溃并保存到本地
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    public boolean initialized = false;
    public File crashDir;

    public static CrashHandler instance;


    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        String content = writer.toString();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log", content);
            // Milliseconds divided by 1000 give whole seconds, e.g. 12345 becomes 12.
            jsonObject.put("time", System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            //ignore
        }
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        File crashFile = new File(crashDir.getPath(), "crash.txt");
        String data = crashFile.toString();

        try {
            // A new stream without append mode replaces the file, so only the most recent crash is
            // kept.
            FileOutputStream fos = new FileOutputStream(data);
            fos.write(jsonObject.toString().getBytes("UTF-8"));
            fos.close();
        } catch (IOException ignored) {
        }
        defaultHandler.uncaughtException(thread, throwable);

    }
}
