/*
 * Wraps another ResponseBody, passing its length and content type through unchanged. Reads go
 * through a ForwardingSource that counts the bytes as they pass.
 */
package com.dordenia.common.http.download

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * ResponseBody的包装类, 读取时统计已下载的字节数
 */
class DownloadResponseBody constructor(private val responseBody: ResponseBody) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun source(): BufferedSource {
        // The buffered source is built once and cached. Repeated source() calls therefore share
        // one buffer and one byte counter instead of wrapping the underlying source again.
        return bufferedSource ?: getSource(responseBody.source()).buffer().also {
            bufferedSource = it
        }
    }

    private fun getSource(source: Source): Source {
        return object : ForwardingSource(source) {

            private var downloadSize: Long = 0

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // 读取结束时read返回-1
                if (bytesRead != -1L) {
                    downloadSize += bytesRead
                }

                return bytesRead
            }
        }
    }

    /**
     * Delegating keeps the original length, including -1 when unknown, so callers see the same
     * size as the unwrapped body.
     */
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

}
