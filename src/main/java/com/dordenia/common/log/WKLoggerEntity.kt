package com.dordenia.common.log

/**
 * One line of the log file; WKLoggerWriter writes getSimpleMessage() as it is.
 */
abstract class WKLoggerEntity {

    abstract fun getSimpleMessage(): String
}
