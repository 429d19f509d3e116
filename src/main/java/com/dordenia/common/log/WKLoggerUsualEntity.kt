package com.dordenia.common.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WKLoggerUsualEntity(
    val level:String,
    val tag:String?,
    val msg:String?,
    val t:Throwable?
): WKLoggerEntity(){

    companion object {
        private const val LOG_SYSTEM_ERROR_MSG = "---[LOG SYSTEM ERROR] GENERATE LOG ERROR---"
        private const val LOG_SYSTEM_SPACE_MSG = " "
    }

    /**
     * Captured at construction, so the printed time is when the entry was created, not when it was
     * written.
     */
    private val timeMillis = System.currentTimeMillis()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault())

    override fun getSimpleMessage() : String{
        return try {
            val simpleLog = StringBuilder()
            // For example, level "E", a null tag and msg "x" produce "<time> [E] [????] ====> x".
            simpleLog.append(getFormatTime()).append(" ")
                .append("[").append(level).append("]")
                .append(" ")
                .append("[").append(tag ?: "????").append("]")
                .append(LOG_SYSTEM_SPACE_MSG)
                .append("====>")
                .append(LOG_SYSTEM_SPACE_MSG)
                .append(msg ?: ">>>EMPTY MSG<<<")
            if(t != null) {
                simpleLog.append("\n").append(t.message)
                // Each frame adds one line with only the class and method names; file names and
                // line numbers are not included.
                t.stackTrace.forEach {
                    simpleLog.append("\n").append("-------------------------->")
                        .append(LOG_SYSTEM_SPACE_MSG)
                        .append(it.className)
                        .append(".").append(it.methodName)
                }
            }
            simpleLog.toString()
        }catch (e:Throwable) {
            // Any failure while building the text returns this fixed marker instead of throwing.
            LOG_SYSTEM_ERROR_MSG
        }
    }

    private fun getFormatTime(): String = timeFormat.format(Date(timeMillis))
}
