package com.draralio.sdk.common.executor;

/**
 * Where a task of the SDK runs: on the main thread, or on a background thread.
 */
public enum Dispatcher {
    /**
     * MAIN posts to the main looper; BACKGROUND to one shared daemon thread.
     */
    MAIN,
    BACKGROUND
}
