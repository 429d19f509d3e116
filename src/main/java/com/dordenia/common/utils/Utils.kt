package com.dordenia.common.utils

import android.os.Handler
import android.os.Looper
import com.dordenia.common.log.Trace
import java.io.Closeable

/**
 * Created on first use; it posts to the main thread from any thread.
 */
private val sMainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs block on the shared ThreadPool. Failures are logged.
 */
fun runInThread(block: () -> Unit) {
    // runSafety keeps a failing block from throwing on the pool thread and logs it.
    ThreadPool.getInstance().execute(Runnable { runSafety { block() } })
}

/**
 * Runs block on the shared ThreadPool, then mainCallback on the main thread, also after block
 * failed.
 */
fun runInThread(block: () -> Unit, mainCallback: () -> Unit) {
    runInThread {
        // Caught here, so the post below happens whether block failed or not.
        runSafety { block() }
        // Always posted, even when called from the main thread, so mainCallback runs after the
        // current main-thread work.
        sMainHandler.post { runSafety { mainCallback() } }
    }
}

/**
 * Runs block and returns its result, or logs the failure and returns null.
 */
inline fun <T> runSafety(block: () -> T): T? {
    // Catches every Throwable, Errors included. A block that returns null is indistinguishable
    // from a failure.
    return try {
        block()
    } catch (e: Throwable) {
        Trace.e("Utils.runSafety", e)
        null
    }
}

/**
 * Closes quietly; null is ignored.
 */
fun closeStream(closeable: Closeable?) {
    // Close failures are dropped without logging.
    try {
        closeable?.close()
    } catch (ignored: Throwable) {
    }
}

/**
 * Both closeStream forms compile to a static closeStream(Closeable) method; the JVM name keeps
 * them apart.
 */
@JvmName("closeStreamOf")
fun Closeable?.closeStream() = closeStream(this)

fun showToastShort(text: String?) = ToastUtils.showToastShort(text)
