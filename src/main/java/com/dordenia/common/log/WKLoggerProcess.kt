/*
 * Writes log entries to the file for the current day while keeping one WKLoggerWriter open across
 * calls. Each processLogger call first runs ensureWriterCorrect. That method reuses the writer
 * while it is open and its file name still matches today's. Otherwise it closes the writer, prunes
 * old files when the directory is over its count, and opens a writer for today's file. A
 * WKLoggerBasicEntity line is written first whenever that file did not exist before opening.
 */
package com.dordenia.common.log

/**
 * 处理日志的输出操作，内部维持一个日志文件流
 */
class WKLoggerProcess {

    private var mWriter: WKLoggerWriter? = null


    /**
     * 确保日志写入器无误
     * (是否处于工作状态 and 是否生成了新日志 and 写入的是否是当前时间的文件)
     *
     * @return Pair<Boolean,Boolean> <支持写入 is Support Write Logger, 是否是生成新的日志文件标记 is New Logger>
     */
    private fun ensureWriterCorrect() : Pair<Boolean, Boolean> {
        // 获取当前存储的日志文件名
        val currentLoggerName = WKLoggerFileManager.getLoggerFileName(System.currentTimeMillis())

        // 复用前一个日志文件写入器
        if(mWriter != null && mWriter!!.isLoggerOpened()
            && mWriter?.getLoggerFileName() == currentLoggerName) { // 当前写入器有效，且日志文件名一致
            // Once the day changes, the computed name differs from the writer's name, so a call
            // after midnight falls through and switches files.
            return true to false
        }

        // 替换日志写入器前先关闭stream输出流
        mWriter?.apply {
            closeLoggerFile()
        }
        mWriter = null

        // 检索日志文件中excess logger file(过多日志文件)
        val needClean = WKLoggerFileManager.checkOverStepLoggerFiles()
        // Pruning runs only when the writer is replaced, not on every entry.
        if(needClean) {
            WKLoggerFileManager.clearAllOverDueLoggerFiles()
        }

        // 日志存储目录不可用
        val currentLoggerFile = WKLoggerFileManager.getLoggerFile(currentLoggerName) ?:return false to false
        // Checked before openLoggerFile, which creates the file, so the flag reflects whether the
        // file existed before this call.
        val isNewLoggerFile = !currentLoggerFile.exists()
        mWriter = WKLoggerWriter(currentLoggerFile, currentLoggerName)
        // If opening fails, mWriter stays set but unopened. The next call sees isLoggerOpened as
        // false and tries again.
        return mWriter!!.openLoggerFile() to isNewLoggerFile
    }

    fun processLogger(entity: WKLoggerEntity) {
        val (isWorking, isNewLogger) = ensureWriterCorrect()
        if(!isWorking) { // 创建日志文件失败
            return
        }
        // 当新建一个新的日志文件时,则写入一行作为文件标记
        if(isNewLogger) {
            mWriter?.appendWriteLogger(WKLoggerBasicEntity())
        }

        mWriter?.appendWriteLogger(entity)
    }

}
