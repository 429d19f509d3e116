package com.dordenia.common.log

import android.util.Log
import com.dordenia.common.CommonManager
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Log facade. Every entry goes to the daily log file (WKLoggerProcess) on one background thread,
 * in call order; logcat gets it only in debug mode.
 */
object Trace {

    private const val DEFAULT_TAG = "Trace"

    private val mLoggerProcess = WKLoggerProcess()

    /**
     * One thread keeps entries in call order; as a daemon it does not keep the process alive.
     */
    private val mLoggerExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "wk-logger").apply { isDaemon = true }
    }

    @JvmStatic
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = log(Log.DEBUG, "D", tag, msg, null)

    @JvmStatic
    fun i(msg: String?) = i(DEFAULT_TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = log(Log.INFO, "I", tag, msg, null)

    @JvmStatic
    fun e(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = log(Log.ERROR, "E", tag, msg, null)

    /**
     * The message is t.toString(); the stack trace goes to logcat in debug mode only.
     */
    @JvmStatic
    fun e(tag: String?, t: Throwable?) = log(Log.ERROR, "E", tag, t?.toString(), t)

    /**
     * Called by ActivityStackLifeCb for each lifecycle callback, so the log file shows which
     * screen was open when something went wrong.
     */
    @JvmStatic
    fun onActivityLifecycleChanged(activityName: String?, lifecycle: String?) {
        log(Log.INFO, "I", "ActivityLifecycle", "$activityName -> $lifecycle", null)
    }

    /**
     * Runs block and logs whatever it throws; null then stands for the failure.
     */
    inline fun <T> runSafety(block: () -> T): T? {
        // Inline, so block may return from the caller. A block that returns null cannot be told
        // apart from a failure. Errors are caught too.
        return try {
            block()
        } catch (t: Throwable) {
            e("Utils.runSafety", t)
            null
        }
    }

    /**
     * Zips all log files into directory, after the entries logged so far have been written.
     * Blocks the calling thread; returns null when there is nothing to export or zipping fails.
     */
    @JvmStatic
    fun exportAllLoggerFilesToDirectory(directory: File?): File? {
        directory ?: return null
        return runCatching {
            // Queued behind the entries already submitted, so they are written first; get blocks
            // until the zip is done, and any failure gives null.
            mLoggerExecutor.submit(Callable { WKLoggerFileManager.exportAllLoggerToDestDir(directory) }).get()
        }.getOrNull()
    }

    private fun log(priority: Int, level: String, tag: String?, msg: String?, t: Throwable?) {
        // Read on every call, so the debug back door switches logcat output at once.
        if (CommonManager.isDebugMode) {
            Log.println(priority, tag ?: DEFAULT_TAG, msg + if (t != null) "\n" + Log.getStackTraceString(t) else "")
        }
        val entity = WKLoggerUsualEntity(level, tag, msg, t)
        runCatching {
            // The log directory needs CommonManager; before it is set the entry is dropped.
            mLoggerExecutor.execute { runCatching { mLoggerProcess.processLogger(entity) } }
        }
    }
}
