/*
 * Turns per-activity start, resume, pause and stop callbacks into process-wide events by counting
 * started and resumed activities. ON_START and ON_RESUME fire when a count rises to one. When the
 * resumed count drops to zero, pause and stop are delayed by 700 ms, so a quick switch between
 * activities cancels them. The sent flags stop an event from repeating until its opposite has
 * fired.
 */
package com.selbera.antweather.module.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler

/**
 * 监听App进程各种生命周期事件的发生
 */
class ProcessLifecycleObserver(private val mLifecycleListener: ProcessLifecycleListener?) {

    companion object {
        /**
         * Runs after the delay and sends ON_PAUSE, then sends ON_STOP if no activity is started,
         * then forgets the paused activity.
         */
        private fun runDelayedPause(observer: ProcessLifecycleObserver) {
            observer.dispatchPauseIfNeeded(observer.mPauseActivity)
            observer.dispatchStopIfNeeded(observer.mPauseActivity)
            observer.mPauseActivity = null
        }
    }

    private val mDelayedPauseRunnable = Runnable { runDelayedPause(this) }

    private var mHandler: Handler? = null

    /**
     * Both flags start as true so that the first start and resume of the process fire ON_START and
     * ON_RESUME.
     */
    private var mPauseSent = true
    private var mStopSent = true
    private var mResumedCounter = 0
    private var mStartedCounter = 0
    private var mPauseActivity: Activity? = null

    private fun activityPaused(activity: Activity) {
        mResumedCounter --
        if (mResumedCounter == 0) {
            mPauseActivity = activity
            // Example: A pauses (count 1→0) and B resumes within 700 ms (0→1, mPauseSent still
            // false). The pending runnable is then removed, so neither ON_PAUSE nor ON_STOP is
            // sent.
            mHandler?.postDelayed(mDelayedPauseRunnable, 700L)
        }
    }

    private fun activityResumed(activity: Activity) {
        mResumedCounter ++
        if (mResumedCounter == 1) {
            if (mPauseSent) {
                onHandleLifecycleEvent(ProcessLifecycleEvent.ON_RESUME, activity)
                mPauseSent = false
            } else {
                mHandler?.removeCallbacks(mDelayedPauseRunnable)
                mPauseActivity = null
            }
        }
    }

    private fun activityStarted(activity: Activity) {
        mStartedCounter ++
        if (mStartedCounter == 1 && mStopSent) {
            onHandleLifecycleEvent(ProcessLifecycleEvent.ON_START, activity)
            mStopSent = false
        }
    }

    private fun activityStopped(activity: Activity) {
        // This sends ON_STOP only if the delayed pause has already run; otherwise runDelayedPause
        // sends it.
        mStartedCounter --
        dispatchStopIfNeeded(activity)
    }

    private fun dispatchPauseIfNeeded(activity: Activity?) {
        if (mResumedCounter == 0) {
            mPauseSent = true
            onHandleLifecycleEvent(ProcessLifecycleEvent.ON_PAUSE, activity)
        }
    }

    private fun dispatchStopIfNeeded(activity: Activity?) {
        if (mStartedCounter == 0 && mPauseSent) {
            onHandleLifecycleEvent(ProcessLifecycleEvent.ON_STOP, activity)
            mStopSent = true
        }
    }

    @Synchronized
    private fun onHandleLifecycleEvent(event: ProcessLifecycleEvent, activity: Activity?) {
        mLifecycleListener?.onHandleLifecycleEvent(event, activity)
    }

    fun attach(context: Context) {
        // Handler() binds to the calling thread's Looper, so attach needs a thread that has one.
        mHandler = Handler()
        onHandleLifecycleEvent(ProcessLifecycleEvent.ON_CREATE, null)

        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCbs() {
            override fun onActivityPaused(activity: Activity) {
                activityPaused(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                activityResumed(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                activityStarted(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                activityStopped(activity)
            }

        })
    }

}
