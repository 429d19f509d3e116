/*
 * Exception that wraps a TExceptionType and forwards typeMessage to it.
 */
package com.zalnevan.usercenter.photo.expection

/**
 * 自定义异常
 */
class TException(private val exceptionType: TExceptionType) : Exception() {
    fun typeMessage() : String {
        return exceptionType.typeMessage()
    }
}
