/*
 * Saves a streamed ResponseBody under a directory and file name, reporting progress, completion or
 * failure through a DownloadDelivery. Bytes go first to a temporary file in the target's folder,
 * which is then renamed to the target name. Any Throwable along the way becomes a single error
 * post.
 */
package com.dordenia.common.http.download

import com.dordenia.common.utils.FileUtils

import java.io.File
import java.io.RandomAccessFile

import okhttp3.ResponseBody

internal object DownloadFileUtils {
    private const val BUFFER_SIZE = 8 * 1024

    private fun ensureFileParentExist(requestFile: File) {
        if (requestFile.parentFile == null || !requestFile.parentFile.exists()) {
            // 创建文件夹
            requestFile.parentFile?.mkdirs()
        }
    }

    fun generateFileNameFromUrl(url: String?): String {
        if (url == null || url.isEmpty()) {
            // A null or empty url falls back to the current time in milliseconds as the name.
            return System.currentTimeMillis().toString()
        }
        return try {
            // Takes the text after the last slash, e.g. ".../files/app.apk" gives "app.apk". With
            // no slash the index is -1 + 1 = 0, which keeps the whole url.
            url.substring(url.lastIndexOf("/") + 1)
        } catch (e: Exception) {
            System.currentTimeMillis().toString()
        }
    }

    fun writeFileToDisk(body: ResponseBody?, filename: String?, dirFile: File?, delivery: DownloadDelivery?) {
        // Missing inputs post an error and return without touching the disk.
        if (body == null || filename == null || dirFile == null) {
            delivery?.postError("Empty responseBody or storeFile!!")
            return
        }
        try {
            val requestFile = File(dirFile, filename)
            // 下载前先删除旧文件
            FileUtils.delete(requestFile)
            // 确认父文件夹存在
            ensureFileParentExist(requestFile)

            // 不直接下载到原始目标文件，先下载到临时文件，完成后利用rename重命名为原始目标文件，再删除临时文件
            val tmpFile = File.createTempFile("tmp" + requestFile.name, null, requestFile.parentFile)
            val fileSize = body.contentLength()
            var downloadSize: Long = 0

            val data = ByteArray(BUFFER_SIZE)
            var count: Int
            // 以"rwd"模式打开，写入的内容同步写到底层存储设备
            val output = RandomAccessFile(tmpFile, "rwd")

            // Each read fills at most 8 KiB. fileSize comes from contentLength, which OkHttp
            // reports as -1 when the length is unknown.
            while (body.byteStream().read(data).also { count = it } != -1) {
                output.write(data, 0, count)
                downloadSize += count.toLong()
                delivery?.postProgress(downloadSize, fileSize) // 中途进度回调
            }

            output.close()
            FileUtils.rename(tmpFile, requestFile.name)
            FileUtils.delete(tmpFile) // 最终删除临时文件
            delivery?.postComplete(requestFile) // 结束回调
        } catch (e: Throwable) {
            delivery?.postError("Save file error!! ==> ${e.localizedMessage}")
        }
    }

}
