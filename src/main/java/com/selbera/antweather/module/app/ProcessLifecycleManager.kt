/*
 * Singleton that fans process lifecycle events out to registered listeners. It owns one
 * ProcessLifecycleObserver that reports back to it. No events flow until
 * startListenProcessLifecycle attaches that observer to the application.
 */
package com.selbera.antweather.module.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

/**
 * 进程生命周期管理器(需调用[startListenProcessLifecycle]方法开启)
 */
object ProcessLifecycleManager : ProcessLifecycleListener {

    private val mProcessLifecycleListeners = mutableListOf<ProcessLifecycleListener>()

    @SuppressLint("StaticFieldLeak")
    private val mProcessLifecycleObserver = ProcessLifecycleObserver(this)

    override fun onHandleLifecycleEvent(event: ProcessLifecycleEvent, activity: Activity?) {
        mProcessLifecycleListeners.forEach {
            it.onHandleLifecycleEvent(event, activity)
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener gets each event once.
     */
    fun registerProcessLifecycle(listener: ProcessLifecycleListener?) {
        listener ?: return
        if (!mProcessLifecycleListeners.contains(listener)) {
            mProcessLifecycleListeners.add(listener)
        }
    }

    fun removeProcessLifecycle(listener: ProcessLifecycleListener?) {
        listener ?: return
        mProcessLifecycleListeners.remove(listener)
    }

    /**
     * Must run on a thread with a Looper, because attach creates a Handler there.
     */
    fun startListenProcessLifecycle(application: Application) {
        mProcessLifecycleObserver.attach(application)
    }

}
