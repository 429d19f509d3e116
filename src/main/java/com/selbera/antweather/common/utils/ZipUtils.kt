/*
 * Extracts every entry of a ZIP archive into a destination directory, creating files and parent
 * folders as needed. The String overload rejects null or empty paths and delegates to the File
 * overload. The File overload copies each entry through buffered streams and then, by default,
 * deletes the archive whether or not extraction succeeded. Entries that would resolve outside the
 * destination are skipped without notice, and any throwable is swallowed and reported only as
 * false.
 */
package com.selbera.antweather.common.utils

import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.closeStream

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ZipUtils {

    private const val BUFFER_LENGTH: Int = 8192

    /**
     * Unzip the file.
     *
     * @param zipFile      The path of ZIP file.
     * @param destDirPath  The path of destination directory.
     * @param deleteZipFile  Whether to delete the ZIP file afterwards.
     * @return {@code true}: success<br>{@code false}: fail
     */
    fun unzip(
        zipFile: String?, destDirPath: String?, deleteZipFile: Boolean = true
    ): Boolean {
        if (zipFile.isNullOrEmpty()) return false
        if (destDirPath.isNullOrEmpty()) return false

        return unzip(File(zipFile), File(destDirPath), deleteZipFile)
    }

    /**
     * Unzip the file.
     *
     * @param zipFile  The path of ZIP file.
     * @param destDir   The destination directory.
     * @param deleteZipFile  Whether to delete the ZIP file afterwards.
     * @return {@code true}: success<br>{@code false}: fail
     */
    fun unzip(
        zipFile: File?, destDir: File?, deleteZipFile: Boolean = true
    ): Boolean {
        if (zipFile == null) return false
        if (destDir == null) return false

        var result = false
        var zf: ZipFile? = null
        try {
            zf = ZipFile(zipFile)
            val entries: Enumeration<*> = zf.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as ZipEntry
                val entryName = entry.name
                val file = File(destDir, entryName)
                // 跳过解压后会位于目标目录之外的条目
                if (!file.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) continue
                if (entry.isDirectory) {
                    // A failed directory or file creation returns false at once and leaves the
                    // entries already extracted in place. The finally block still closes the
                    // archive and deletes it if requested.
                    if (!createOrExistsDir(file)) return false
                } else {
                    // An existing regular file passes this check and is then overwritten by
                    // FileOutputStream.
                    if (!createOrExistsFile(file)) return false
                    var bis: BufferedInputStream? = null
                    var bos: BufferedOutputStream? = null
                    try {
                        bis = BufferedInputStream(zf.getInputStream(entry))
                        bos = BufferedOutputStream(FileOutputStream(file))
                        val buffer = ByteArray(4096)
                        var len: Int
                        while (bis.read(buffer).also { len = it } != -1) {
                            bos.write(buffer, 0, len)
                        }
                        bos.flush()
                    } finally {
                        // Both streams are closed even if copying throws. That throw then reaches
                        // the outer catch, and the method returns false.
                        bis?.closeStream()
                        bos?.closeStream()
                    }
                }
            }

            // This is reached only after every entry has been handled. Skipped entries do not turn
            // the result false.
            result = true
        } catch (t: Throwable) {
            // ignore
        } finally {
            zf?.closeStream()

            // With deleteZipFile true, the default, the archive is deleted even after a failure,
            // so a failed extraction cannot be retried from the same file.
            if (deleteZipFile) {
                FileUtils.delete(zipFile)
            }
        }

        return result
    }

    /**
     * True only for an existing regular file or one newly created after its parent directories. An
     * existing directory at the path gives false, and creation errors are swallowed as false.
     */
    private fun createOrExistsFile(file: File?): Boolean {
        var result = false
        file ?: return false
        if (file.exists()) {
            return file.isFile
        }

        if (createOrExistsDir(file.parentFile)) {
            try {
                result = file.createNewFile()
            } catch (ignore: Throwable) {
            }
        }
        return result
    }

    private fun createOrExistsDir(file: File?): Boolean {
        // True when the path is an existing directory or mkdirs creates it along with its parents.
        // Null or an existing non-directory gives false.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }
}
