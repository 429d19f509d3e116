package com.dordenia.common.http.exception

/**
 * http请求异常类型
 *
 */
enum class HttpExceptionType {
    // 内部异常
    EX_INTERNAL_TYPE,

    // 标准Http异常
    EX_STD_HTTP_TYPE,

    // 未知异常
    EX_UNKNOWN_TYPE
}
