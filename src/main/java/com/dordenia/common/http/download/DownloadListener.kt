/*
 * Only onComplete must be implemented; onStart, onProgress and onError default to doing nothing.
 */
package com.dordenia.common.http.download

import java.io.File

/**
 * 下载监听器，供外部调用传入，监测下载进度和完成结果
 */
public interface DownloadListener {

    public fun onStart() {
    }

    public fun onProgress(downloadedSize: Long, totalSize: Long) {
    }

    public fun onComplete(downloadFile: File?)

    public fun onError(message: String?) {
    }

}
