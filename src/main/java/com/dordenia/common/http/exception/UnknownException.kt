package com.dordenia.common.http.exception

/**
 * 未知异常
 *
 */
class UnknownException(message: String?) : BaseHttpException(9999, message)
