package com.dordenia.common.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * # 压缩助手
 */
object ZipUtils {

    /**
     * Zips srcFile, a file or a whole directory, into zipFile. Entry names start with the source
     * name, e.g. "logs/2024-01-01.log". Returns false when the source is missing or writing fails.
     */
    fun zipFile(srcFile: File?, zipFile: File?): Boolean {
        if (srcFile == null || zipFile == null || !srcFile.exists()) return false
        var zos: ZipOutputStream? = null
        return try {
            // zos is null until here, which closeStream in finally accepts.
            zos = ZipOutputStream(FileOutputStream(zipFile))
            addToZip(srcFile, srcFile.name, zos)
            // finish writes the zip directory. Done inside try, so its failure returns false
            // instead of being lost in closeStream.
            zos.finish()
            true
        } catch (e: Throwable) {
            false
        } finally {
            // Runs on success and failure alike, so the output file is always released.
            zos.closeStream()
        }
    }

    private fun addToZip(file: File, entryName: String, zos: ZipOutputStream) {
        if (file.isDirectory) {
            val children = file.listFiles()
            // An unreadable directory (listFiles null) is handled like an empty one.
            if (children.isNullOrEmpty()) {
                // The trailing "/" stores an empty directory as its own entry, so it survives
                // extraction.
                zos.putNextEntry(ZipEntry("$entryName/"))
                zos.closeEntry()
                return
            }
            // Entry paths always use "/", whatever the platform separator.
            children.forEach { addToZip(it, "$entryName/${it.name}", zos) }
            return
        }
        zos.putNextEntry(ZipEntry(entryName))
        // Each entry is closed before the next is started, because a ZipOutputStream holds one
        // open entry at a time.
        FileInputStream(file).use { it.copyTo(zos) }
        zos.closeEntry()
    }
}
