/*
 * Manages the daily log files in the app's logger storage directory. It maps a timestamp to a file
 * name made of the date plus ".log" and resolves that name to a File in the directory. It also
 * counts the directory's entries against a limit, deletes entries whose names sort at or before a
 * cutoff date, and zips the whole directory for export. Every operation first resolves the
 * directory through StorageManger with CommonManager.baseContext, and gives up by returning false
 * or null, or doing nothing, when that is null.
 */
package com.dordenia.common.log

import android.annotation.SuppressLint
import com.dordenia.common.CommonManager
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ZipUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WKLoggerFileManager {

    /** 日志文件最大保留时间，单位天 */
    private const val MAX_STORE_LOG_RETAIN_DAY = 5
    /** 日志文件命名格式(默认每日一个log文件) */
    @SuppressLint("ConstantLocale")
    private val sLoggerFileNameFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** 日志文件的后缀 */
    private const val LOGGER_FILE_SUFFIX = ".log"

    /** 日志文件的最大存储数量(最大存储日志的天数) */
    private const val MAX_STORE_LOG_FILE_COUNT = MAX_STORE_LOG_RETAIN_DAY + 2

    private const val LOGGER_EXPORT_ZIP_FILE_NAME = "xs_export_log_files.zip"

    fun checkOverStepLoggerFiles() : Boolean {
        val loggerDir = getLoggerStorageDirectory() ?:return false
        val files = loggerDir.listFiles()
        // Counts every entry in the directory, not only .log files. The limit is 5 + 2 = 7, so
        // only eight or more entries return true, and a null listing counts as zero.
        return (files?.size ?: 0) > MAX_STORE_LOG_FILE_COUNT
    }

    /**
     * 清除超出最大保留天数的log文件
     */
    fun clearAllOverDueLoggerFiles() {
        val loggerDir = getLoggerStorageDirectory() ?:return

        // The cutoff is five days back: 5 * 24 * 3600 * 1000 = 432,000,000 ms. The trailing 1000L
        // keeps the product in Long.
        var retainTime = System.currentTimeMillis() - MAX_STORE_LOG_RETAIN_DAY * 24 * 3600 * 1000L
        val retainLoggerName = getLoggerFileName(retainTime)
        val allFiles = loggerDir.listFiles()
        if(allFiles != null && allFiles.isNotEmpty()) {
            allFiles.forEach {
                // Names are compared as strings, which follows date order for the zero-padded
                // yyyy-MM-dd pattern. The file dated exactly five days ago equals the cutoff and
                // is deleted, so today's file and the four before it remain. Any other entry whose
                // name sorts lower is also deleted.
                if(it.name <= retainLoggerName) { // 执行删除
                    FileUtils.delete(it)
                }
            }
        }
    }

    /**
     * 导出所有log文件到指定目录
     *
     * @param destDir 指定的目录
     * @return 导出的log压缩文件对象
     */
    fun exportAllLoggerToDestDir(destDir: File) : File? {
        if(!FileUtils.createOrExistsDir(destDir)) {
            return null
        }

        // 获取存储log文件的目录
        val loggerStorageDir = getLoggerStorageDirectory()
        if(loggerStorageDir == null || !loggerStorageDir.exists()) {
            return null
        }

        // The zip name is fixed, so an earlier export in destDir is deleted and replaced.
        val destFile = File(destDir, LOGGER_EXPORT_ZIP_FILE_NAME)
        if(destFile.exists()) {
            FileUtils.delete(destFile)
        }

        // An exception thrown by zipFile becomes a failed result. A false return becomes a
        // successful result holding null, so both cases end in null.
        val result = kotlin.runCatching {
            if(ZipUtils.zipFile(loggerStorageDir, destFile)) destFile else null
        }

        val exception = result.exceptionOrNull()
        if(exception != null) {
            // The stack trace is printed only in debug mode; the method returns null either way.
            if(CommonManager.isDebugMode) {
                exception.printStackTrace()
            }
            return null
        }

        return result.getOrNull()
    }

    fun getLoggerFile(time: Long) : File? {
        val loggerDir = getLoggerStorageDirectory() ?:return null
        val loggerName = getLoggerFileName(time)
        // Only builds the path; the file may not exist yet.
        return File(loggerDir, loggerName)
    }

    fun getLoggerFileName(time: Long) : String {
        return sLoggerFileNameFormat.format(Date(time)) + LOGGER_FILE_SUFFIX
    }

    fun getLoggerFile(fileName: String) : File? {
        val loggerDir = getLoggerStorageDirectory() ?:return null
        return File(loggerDir, fileName)
    }

    private fun getLoggerStorageDirectory() : File? {
        return StorageManger.getAppLoggerStorageDirectory(CommonManager.baseContext)
    }

}
