package com.draralio.sdk.ylad.report;

/**
 * Told once per finished report URL; getAddIndex counts it and returns how many are done.
 */
public abstract class AdReportCallBack {
    private int done;

    /**
     * Synchronized so reports finishing on different threads each get their own count: the first
     * call returns 1, the third 3.
     */
    public synchronized int getAddIndex() {
        return ++done;
    }

    public abstract void onComplete();
}
