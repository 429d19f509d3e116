/*
 * Owns one buffered append stream to a single log file. openLoggerFile creates the parent
 * directories and the file when missing, then opens the file for appending. appendWriteLogger
 * writes one entity per line and flushes. closeLoggerFile closes and clears the stream.
 * appendWriteLogger does nothing until an open succeeds, because the stream is null before that.
 */
package com.dordenia.common.log

import com.dordenia.common.utils.closeStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class WKLoggerWriter(
    private val loggerFile:File,
    private val loggerName:String
) {

    private var mBufferedWriter: BufferedWriter? = null

    /**
     * 确保日志文件的父目录存在
     * 若不存在则新建
     */
    private fun ensureLoggerFileParentExists():Boolean {
        if(!loggerFile.exists()) {
            return kotlin.runCatching {
                // ensure exist parent file
                val parentFile = loggerFile.parentFile
                if(parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                // The result of mkdirs is not checked, so a directory failure shows up when
                // createNewFile throws, which yields false.
                loggerFile.createNewFile()
                true
            }.getOrElse { false }
        }
        return true
    }

    fun appendWriteLogger(entity: WKLoggerEntity?) {
        if(entity == null) {
            return
        }
        // Write errors are caught and dropped, so a failed entry is lost without notice.
        kotlin.runCatching {
            mBufferedWriter?.apply {
                write(entity.getSimpleMessage())
                newLine()
                // Flushing after each entry puts it in the file even if the stream is never
                // closed.
                flush()
            }
        }
    }

    /**
     * 关闭stream写入流
     *
     * @return 始终返回true
     */
    fun closeLoggerFile() : Boolean {
        mBufferedWriter.closeStream()
        // Clearing the field makes isLoggerOpened report false afterwards.
        mBufferedWriter = null
        return true
    }

    /**
     * 打开stream写入流,存在则追加写入
     * 每当生成新的日志记录器时,需要先关闭上一个记录器
     *
     * @return true,打开成功; false, 打开失败
     */
    fun openLoggerFile() : Boolean {
        if(!ensureLoggerFileParentExists()) { // 写入器非可用状态,则先关闭输出流
            closeLoggerFile()
            return false
        }
        return kotlin.runCatching {
            // Opening with append set to true keeps lines written earlier to the same file.
            mBufferedWriter = BufferedWriter(FileWriter(loggerFile, true))
            true
        }.getOrElse {
            closeLoggerFile()
            false
        }
    }

    fun getLoggerFileName(): String {
        return loggerName
    }

    /**
     * 日志文件是否存在且输出流Writer打开的
     */
    fun isLoggerOpened() : Boolean {
        // Also false if the file is deleted while the stream is open. WKLoggerProcess then opens a
        // new writer.
        return mBufferedWriter != null && loggerFile.exists()
    }
}
