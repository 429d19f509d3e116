/*
 * Posts tasks to either a main-looper Handler or one lazily started background HandlerThread,
 * optionally after a delay, and returns a YLJob that can withdraw the posted task. The shared
 * instance owns both handlers. handler() is synchronized, so concurrent first BACKGROUND calls
 * start only one thread.
 */
package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.Looper;

import com.draralio.sdk.common.executor.Dispatcher;

/**
 * Runs the SDK's tasks on the main thread or on its background thread, now or after a delay.
 */
public class YLCoroutineScope {
    public static final YLCoroutineScope instance = new YLCoroutineScope();

    private final Handler main = new Handler(Looper.getMainLooper());
    private YLHandlerThread background;

    private synchronized Handler handler(Dispatcher dispatcher) {
        if (dispatcher == Dispatcher.MAIN) {
            return main;
        }
        // Created on first BACKGROUND use and never stopped; as a daemon thread it does not keep
        // the JVM alive.
        if (background == null) {
            background = new YLHandlerThread("YL_BACKGROUND", true, Dispatcher.BACKGROUND);
        }
        return background.getThreadHandler();
    }

    public YLJob execute(Dispatcher dispatcher, Runnable task) {
        return executeDelay(dispatcher, task, 0);
    }

    public YLJob executeDelay(Dispatcher dispatcher, Runnable task, long delayMillis) {
        Handler handler = handler(dispatcher);
        // A delay of 0 still queues the task behind messages already posted; it never runs inline
        // on the caller's thread.
        handler.postDelayed(task, delayMillis);
        return new YLJob(handler, task);
    }
}
