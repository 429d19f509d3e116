/*
 * Works with QueuedWork and ActivityThread internals by reflection, and only below API 26.
 * fixSharedPreferencesAnrUnderO hooks the main ActivityThread handler with SharedPFixedCallback.
 * That callback then calls fixSharedPPendingFinishers on selected messages, which looks up
 * QueuedWork's static finisher queue once, caches it here and clears it. On API 26 and above, the
 * hook is never installed and the lookup never runs.
 */
package com.dordenia.common.app.bugfix

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import java.util.concurrent.ConcurrentLinkedQueue

object SharedPFixedHelper {

    private const val CLASS_NAME_QUEUE_WORK = "android.app.QueuedWork"
    private const val CLASS_NAME_ACTIVITY_THREAD = "android.app.ActivityThread"

    private const val FIELD_NAME_FINISHERS = "sPendingWorkFinishers"
    private const val FIELD_NAME_M_H = "mH"
    private const val FIELD_NAME_M_CALLBACK = "mCallback"

    private const val METHOD_NAME_CURRENT_THREAD = "currentActivityThread"

    /**
     * This is set even when the lookup failed, so a failed reflection is never retried and
     * sPendingWorkFinishers then stays null.
     */
    private var mFixedInitialized: Boolean = false
    /**
     * Holds the framework's own static queue, not a copy, so clear() empties the real one.
     */
    private var sPendingWorkFinishers: ConcurrentLinkedQueue<*>? = null

    @SuppressLint("PrivateApi")
    private fun initializeSharedPFixed() {
        // Android 8.0及以上，QueueWork.java换了实现方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        }

        if (mFixedInitialized) {
            return
        }

        try {
            val queueWorkClass = Class.forName(CLASS_NAME_QUEUE_WORK)
            val field = queueWorkClass.getDeclaredField(FIELD_NAME_FINISHERS)
            field.isAccessible = true
            // The field is static, hence get(null). A value that is not a ConcurrentLinkedQueue
            // throws ClassCastException, which is caught below.
            sPendingWorkFinishers = field.get(null) as ConcurrentLinkedQueue<*>?
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        mFixedInitialized = true
    }

    internal fun fixSharedPPendingFinishers() {
        initializeSharedPFixed()
        // When the lookup failed, the null-safe call makes this a no-op.
        sPendingWorkFinishers?.clear()
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun fixSharedPreferencesAnrUnderO() {
        // Android 8.0以前通过hook源码解决，Android 8.0及以上，QueuedWork.java换了新的实现方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        }
        try {
            val c = Class.forName(CLASS_NAME_ACTIVITY_THREAD)
            val threadGetter = c.getDeclaredMethod(METHOD_NAME_CURRENT_THREAD)
            // currentActivityThread is static, so invoke(null) returns this process's
            // ActivityThread.
            val currentThread = threadGetter.invoke(null)

            // 需要特殊处理的消息
            val mh = c.getDeclaredField(FIELD_NAME_M_H)
            mh.isAccessible = true
            val h = mh.get(currentThread) as Handler?

            // 需要特殊处理的消息，用于修复SharedPreferences机制引起的ANR
            val mCallback = Handler::class.java.getDeclaredField(FIELD_NAME_M_CALLBACK)
            mCallback.isAccessible = true
            // Handler.dispatchMessage consults mCallback before handleMessage, and because
            // SharedPFixedCallback returns false the normal handling still follows. Any callback
            // already set on this handler is replaced.
            mCallback.set(h, SharedPFixedCallback())
        } catch (ex: Throwable) {
            // Reflection failures leave the handler unhooked and are only printed.
            ex.printStackTrace()
        }
    }

}
