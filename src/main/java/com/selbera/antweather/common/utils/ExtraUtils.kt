/*
 * Deletes files recursively. deleteFileAndFolder removes a file or a whole directory tree, deepest
 * entries first. deleteFileInFolder uses it to empty a directory while keeping the directory
 * itself.
 */
package com.selbera.antweather.common.utils

import java.io.File

/**
 * description：extra util
 */
object ExtraUtils {
    fun deleteFileAndFolder(file: File?): Boolean {
        if (file == null) return false

        if (!file.exists()) return true

        if (file.isDirectory) {
            val childFiles = file.listFiles()
            if (!childFiles.isNullOrEmpty()) {
                for (childFile in childFiles) {
                    // Results from the children are ignored. If a child stays, the directory is
                    // not empty, so the final delete returns false.
                    deleteFileAndFolder(childFile)
                }
            }
        }

        return file.delete()
    }

    /**
     * 删除文件夹内的所有文件，但是不删除当前文件夹
     */
    fun deleteFileInFolder(file: File?): Boolean {
        file ?: return false
        // Unlike deleteFileAndFolder, a missing file gives false here, and a plain file is left
        // alone yet still returns true.
        if (!file.exists()) return false

        if (file.isDirectory) {
            val childFiles = file.listFiles()
            if (!childFiles.isNullOrEmpty()) {
                for (childFile in childFiles) {
                    deleteFileAndFolder(childFile)
                }
            }
        }
        return true
    }
}
