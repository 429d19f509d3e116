package com.dordenia.common.http.exception

/**
 * 网络未连接异常
 *
 */
class NoNetworkException(message: String?) : BaseHttpException(1001, message)
