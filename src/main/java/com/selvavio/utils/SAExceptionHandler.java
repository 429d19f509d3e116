/*
 * Becomes the process-wide default uncaught-exception handler: it saves each crash as a JSON
 * object holding the stack trace and a timestamp in seconds in crash.txt under the app cache
 * directory, then hands the exception to the handler that was installed before. init must run
 * first, because it captures the previous handler and sets crashFile, which every file method
 * uses. getLogException and deleteLogException let a later run read the saved record back and
 * remove it.
 */
package com.selvavio.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class SAExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static SAExceptionHandler instance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

   private  File  crashFile;
    public SAExceptionHandler() {

    }
    private final String  fileName = "crash.txt";

    private boolean isInit = false;

    public static SAExceptionHandler getInstance() {

        if (instance == null) {
            instance = new SAExceptionHandler();

        }


        return instance;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Writing first puts the record on disk before control passes to the previous handler,
        // which may end the process.
        writeLogException(e);
        mDefaultHandler.uncaughtException(t, e);
    }

    private void writeLogException(Throwable e){

        String crash = getThrowableString(e);

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("log",crash);
            // Whole seconds, the unit SALog.sendLog reads back from the "time" key of a crash
            // record.
            jsonObject.put("time",System.currentTimeMillis()/1000);

        }catch  (Exception ex){

        }


        if (!crashFile.exists()){
            // mkdirs creates the whole directory chain on the first crash.
            crashFile.mkdirs();
        }


        String  filePath = new File(crashFile.getPath(),fileName).toString();
        try {
            // Opened without append mode, so the latest crash replaces any earlier record in the
            // file.
            FileOutputStream fileOutputStream =new FileOutputStream(filePath);
            fileOutputStream.write(jsonObject.toString().getBytes("UTF-8"));
            fileOutputStream.close();
        }catch (IOException ee){

        }


    }


    public void deleteLogException() {

        String crashFilePath = new File(crashFile.getPath(),fileName).toString();
        File file = new File(crashFilePath);
        if (file.exists()) {
            file.delete();
        }


    }


    public String getLogException() {

        String  filePath = new File(crashFile.getPath(),fileName).toString();

        File file = new File(filePath);
        // Returns null when no crash has been recorded; a read error returns whatever lines were
        // read up to that point.
        if (!file.exists()) {
           return null;
        }

        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Every line gets a trailing newline, so the one-line JSON record comes back with
                // an extra "\n" at the end.
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
        }
            return sb.toString();


    }

    public String getThrowableString(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    public void init(Context context) {
        // The isInit guard stops a second call from capturing this instance as mDefaultHandler,
        // which would make uncaughtException call itself.
        if (!isInit) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
             crashFile = new File(context.getCacheDir() + "/com.brivania.opensdk/crash");
            isInit = true;
            }
    }


}
