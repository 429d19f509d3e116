package com.selvavio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.selvavio.base.BaseEnsureListener;

public class SAUtil {

    /** Runs the listener now when on the main thread, else posts it there. */
    public static void switchMainThread(BaseEnsureListener listener) {
        // On the main thread the listener runs before this method returns; from any other thread
        // it runs later, from the main looper's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.ensure();
        } else {
            new Handler(Looper.getMainLooper()).post(listener::ensure);
        }
    }

    /** The name of this process, or "" when the system does not list it. */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list and a list without this pid both give "".
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
