/*
 * Posts download events to a listener through the given Handler, so callbacks run on that
 * Handler's thread. With a null handler every post does nothing.
 */
package com.dordenia.common.http.download

import android.os.Handler

import java.io.File

internal class DownloadDelivery(private val handler: Handler?, private val listener: DownloadListener?) {
    private var lastPostProgressTime: Long = 0

    private companion object {
        // 进度回调的最小间隔(毫秒)
        private const val LIMIT_SEND_SPACE = 100L
    }

    fun postProgress(downloadedSize: Long, totalSize: Long) {
        val currTime = System.currentTimeMillis()
        // Limits progress to one post per 100 ms. The first call always passes because the stored
        // time starts at 0; a call 50 ms later is dropped, and one 120 ms later is posted.
        if (currTime - lastPostProgressTime >= LIMIT_SEND_SPACE) {
            handler?.post { listener?.onProgress(downloadedSize, totalSize) }
            lastPostProgressTime = currTime
        }
    }

    fun postComplete(downloadFile: File) {
        handler?.post { listener?.onComplete(downloadFile) }
    }

    fun postError(message: String?) {
        handler?.post { listener?.onError(message) }
    }

    fun postStart() {
        handler?.post { listener?.onStart() }
    }

}
