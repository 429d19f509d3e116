/*
 * Starts a named looper thread inside its constructor and builds a Handler on that looper, so
 * callers get a ready handler without starting the thread themselves. A BACKGROUND dispatcher
 * lowers the thread priority, and any other value keeps the default priority.
 */
package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.draralio.sdk.common.executor.Dispatcher;

/**
 * A started HandlerThread; a BACKGROUND one runs at background priority.
 */
public class YLHandlerThread extends HandlerThread {
    private final Handler handler;

    public YLHandlerThread(String name, boolean daemon, Dispatcher dispatcher) {
        super(name, dispatcher == Dispatcher.BACKGROUND ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
        setDaemon(daemon);
        // start() must come before getLooper(), which returns null for a thread that has not
        // started and otherwise waits until the looper exists.
        start();
        handler = new Handler(getLooper());
    }

    public Handler getThreadHandler() {
        return handler;
    }
}
