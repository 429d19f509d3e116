package com.dordenia.common.utils

import com.dordenia.common.http.download.DownloadFileUtils
import java.io.File

/**
 * # 文件助手
 */
object FileUtils {

    /**
     * Deletes a file, or a directory with everything in it. A missing file counts as deleted.
     */
    fun delete(file: File?): Boolean {
        file ?: return false
        // A missing file counts as deleted.
        if (!file.exists()) return true
        // A directory may be left partly deleted when this returns false.
        return runCatching { file.deleteRecursively() }.getOrDefault(false)
    }

    /**
     * Renames the file to newName in the same directory.
     */
    fun rename(file: File?, newName: String?): Boolean {
        if (file == null || !file.exists() || newName.isNullOrEmpty()) return false
        // Same name: true without touching the disk.
        if (file.name == newName) return true
        val newFile = File(file.parentFile, newName)
        // The target is replaced, as a fresh download replaces an older copy.
        if (newFile.exists() && !delete(newFile)) return false
        return file.renameTo(newFile)
    }

    /**
     * True when the directory exists afterwards; a file of that name fails.
     */
    fun createOrExistsDir(file: File?): Boolean {
        // mkdirs also creates missing parents; false when creation fails.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * The part after the last "/", e.g. "https://host/a/app.apk" gives "app.apk".
     */
    fun getFileNameFromUrl(url: String?): String = DownloadFileUtils.generateFileNameFromUrl(url)
}
