package com.draralio.sdk.common.executor.handler;

import android.os.Handler;

/**
 * A task scheduled through YLCoroutineScope; cancel stops it if it has not run yet.
 */
public class YLJob {
    private final Handler handler;
    private final Runnable task;

    YLJob(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void cancel() {
        // removeCallbacks drops every pending post of this Runnable on the handler, not only this
        // job's.
        handler.removeCallbacks(task);
    }
}
