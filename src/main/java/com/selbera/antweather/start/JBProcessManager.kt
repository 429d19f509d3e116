/*
 * Tracks whether the whole app process is in the foreground and passes the changes on to
 * registered listeners. attachLifecycleObserver must run first; until then the flag stays false
 * and no listener is called. The shared listener list is filled through the register calls and
 * read by the nested observer on each resume and pause.
 */
package com.selbera.antweather.start

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.dordenia.common.log.Trace

object JBProcessManager {

    /**
     * Each listener is stored at most once, because registering checks contains first.
     */
    private val mMFGListeners = mutableListOf<JBForeGListener>()

    fun attachLifecycleObserver() {
        try {
            // Failures are printed and swallowed, so the manager simply stays inactive if the
            // process lifecycle is unavailable.
            ProcessLifecycleOwner.get().lifecycle.addObserver(sRecordProcessObserver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun registerProcessListener(listener: JBForeGListener?) {
        listener ?: return
        if (!mMFGListeners.contains(listener)) {
            mMFGListeners.add(listener)
        }
    }

    fun isAppForeground(): Boolean {
        return sRecordProcessObserver.isAppForeground()
    }

    fun unregisterProcessListener(listener: JBForeGListener?) {
        listener ?: return
        mMFGListeners.remove(listener)
    }

    /**
     * Object property initializers run in declaration order, so the listener list already exists
     * before this observer is created and before any callback reads it.
     */
    private val sRecordProcessObserver: ScannerProcessObserver =
        ScannerProcessObserver()

    /**
     * A plain nested class can still reach mMFGListeners because the enclosing type is a singleton
     * object.
     */
    class ScannerProcessObserver : DefaultLifecycleObserver {

        private val TAG = "AspireProcessObserver"
        private var mAppForeground = false


        fun isAppForeground(): Boolean {
            return mAppForeground
        }

        override fun onCreate(owner: LifecycleOwner) {
            Trace.d(TAG, "Lifecycle.Event.ON_CREATE")
        }

        override fun onStart(owner: LifecycleOwner) {
            Trace.d(TAG, "Lifecycle.Event.ON_START")
        }

        // Resume and pause come from ProcessLifecycleOwner for the whole process, so moving
        // between the app's own activities does not toggle the flag.
        override fun onResume(owner: LifecycleOwner) {
            mAppForeground = true
            for (listener in mMFGListeners) {
                listener.changeToForeground()
            }

            Trace.d(TAG, "Lifecycle.Event.ON_RESUME")
        }

        // Listeners are called in registration order, after the flag has already been updated.
        override fun onPause(owner: LifecycleOwner) {
            mAppForeground = false
            for (listener in mMFGListeners) {
                listener.changeToBackground()
            }
            Trace.d(TAG, "Lifecycle.Event.ON_PAUSE")
        }

        override fun onStop(owner: LifecycleOwner) {
            Trace.d(TAG, "Lifecycle.Event.ON_STOP")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            Trace.d(TAG, "Lifecycle.Event.ON_DESTROY")
        }
    }
}
