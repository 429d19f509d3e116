/*
 * Keeps live activities as weak references in creation order, newest on top, and finishes them by
 * position, instance or class. Entries arrive and leave through ActivityStackLifeCb, which
 * register installs; without it the stack stays empty. The finish methods remove an entry before
 * calling Activity.finish, so the later onActivityDestroyed pop finds nothing. Only the finish
 * variants and finishAll are synchronized.
 */
package com.dordenia.common.app.manager

import android.app.Activity
import android.app.Application
import com.dordenia.common.log.Trace
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Activity任务栈管理，需要通过{@link #register(Application)}注册才能正常管理，否则数据会有异常
 */
object ActivityStackManager {

    /**
     * A collected activity leaves an entry whose get() returns null, and every lookup here
     * tolerates that.
     */
    private val mActivityStack: Stack<WeakReference<Activity>> = Stack()

    private val mActivityStackLifeCb = ActivityStackLifeCb()

    @JvmStatic
    fun back(c: Class<out Activity>? = null) {
        // With a class, this finishes from the top until the top entry's activity has exactly that
        // class. For example, stack [A, B, C] with back(A) finishes C, then B, and stops at A. If
        // nothing matches, the stack is emptied. With null, only the top is finished.
        c?.apply {
            while (true) {
                val last = mActivityStack.lastOrNull() ?: break
                if (last.get()?.javaClass == this) {
                    break
                }
                finish()
            }
        } ?: run {
            finish()
        }
    }

    @JvmStatic
    fun contains(c: Class<out Activity>? = null): Boolean {
        c?.apply {
            if (!mActivityStack.isEmpty()) {
                for (i in 0 until mActivityStack.size) {
                    // The comparison uses the exact runtime class, so a subclass of c does not
                    // match. A null c returns false.
                    if (mActivityStack.get(i)?.get()?.javaClass == this){
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    @Synchronized
    fun finish() {
        try {
            // An empty stack logs the string "null" and finishes nothing.
            val last = if (mActivityStack.isEmpty()) null else mActivityStack.removeAt(mActivityStack.lastIndex)
            val activity = last?.get()
            Trace.e("ActivityStackManager", activity.toString())
            activity?.finish()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    @Synchronized
    fun finishAll() {
        try {
            // Finishes from top to bottom. The clear after the try then empties the stack even if
            // a finish threw partway.
            for (i in mActivityStack.size - 1 downTo 0) {
                val cls = mActivityStack.getOrNull(i)
                cls?.get()?.finish()
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        mActivityStack.clear()
    }

    @JvmStatic
    fun pop(activity: Activity?) {
        activity?.let {
            try {
                if (mActivityStack.isEmpty()) {
                    return
                }

                for (i in 0 until mActivityStack.size) {
                    val value = mActivityStack.get(i).get()
                    // Removes only the first entry holding this exact instance. Cleared references
                    // are skipped, not pruned.
                    if (value != null && value == activity) {
                        mActivityStack.removeAt(i)
                        break
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun push(activity: Activity?) {
        activity?.let {
            try {
                // There is no duplicate check, so pushing the same activity twice leaves two
                // entries.
                mActivityStack.add(WeakReference<Activity>(it))
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun finish(activity: Activity?) {
        activity?.let {
            try {
                if (mActivityStack.isEmpty()) {
                    return
                }
                for (i in 0 until mActivityStack.size) {
                    val value = mActivityStack.get(i).get()
                    // The entry is removed before finish, so the resulting destroy callback's pop
                    // is a no-op.
                    if (value != null && value == activity) {
                        mActivityStack.removeAt(i)
                        value.finish()
                        break
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun finish(c: Class<out Activity>?) {
        c?.let {
            try {
                if (mActivityStack.isEmpty()) {
                    return
                }
                for (i in 0 until mActivityStack.size) {
                    val value = mActivityStack.get(i).get()
                    // The scan starts at index 0, so this removes and finishes the oldest instance
                    // of that exact class.
                    if (value != null && value.javaClass == c) {
                        mActivityStack.removeAt(i)
                        value.finish()
                        break
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun current(): Activity? {
        return if (mActivityStack.isEmpty()) {
            null
        } else {
            // Returns null both for an empty stack and when the top activity was already
            // collected.
            mActivityStack.lastElement().get()
        }
    }

    @JvmStatic
    fun register(application: Application) {
        // Activities created before this call are never pushed, so register early in Application
        // startup.
        application.registerActivityLifecycleCallbacks(mActivityStackLifeCb)
    }
}
