/*
 * Appends timestamped text lines to files under a "VaasS" folder on external storage, with one
 * file per name and day of month. getInstance returns one shared instance. Its constructor creates
 * the folder and a YLHandlerThread. saveLog only posts a task to that thread's handler, and the
 * task opens the file, writes one line and closes it. logPath and sdf are set once, then read
 * inside the posted tasks.
 */
package com.draralio.sdk.common.log;

import android.os.Environment;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.YLHandlerThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class YLFileLog {

    /**
     * Set lazily by getInstance using double-checked locking on the class. The inner null check
     * stops two racing first callers from each building an instance.
     */
    public static YLFileLog instance;
    public YLHandlerThread thread;
    public static String NEW_LINE = System.getProperty("line.separator");
    public String logPath = "";
    public SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");

    public static YLFileLog getInstance() {
        if (instance == null) {
            synchronized (YLFileLog.class) {
                if (instance == null) {
                    instance = new YLFileLog();
                }
            }
        }
        return instance;
    }

    public YLFileLog() {
        // Permissions are widened on the storage root and on the log folder. mkdirs runs only when
        // the folder is missing.
        logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "VaasS";
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        f.setExecutable(true);
        f.setReadable(true);
        f.setWritable(true);
        File folder = new File(logPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        folder.setExecutable(true);
        folder.setReadable(true);
        folder.setWritable(true);
        this.thread = new YLHandlerThread("YL_LOG", false, Dispatcher.BACKGROUND);
    }

    public void saveLog(final String log,final String fileName){
        thread.getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                try{
                    Calendar instance = Calendar.getInstance();
                    // Only the day of month goes into the name. saveLog("hello", "net") on the 5th
                    // appends to logPath/net-5日, and the 5th of any later month appends to that
                    // same file.
                    File file = new File(logPath + File.separator +fileName+"-"+instance.get(Calendar.DAY_OF_MONTH)+"日");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    file.setExecutable(true);
                    file.setReadable(true);
                    file.setWritable(true);
                    // The file is opened in append mode, so each call adds one line "MM-dd
                    // HH:mm:ss -> log" followed by the platform line separator. An IOException is
                    // printed and that line is dropped.
                    FileWriter fileWriter = new FileWriter(file, true);
                    fileWriter.write(sdf.format(System.currentTimeMillis()) + " -> ");
                    fileWriter.write(log);
                    fileWriter.write(NEW_LINE);
                    fileWriter.flush();
                    fileWriter.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }

}
