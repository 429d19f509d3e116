package com.dordenia.common.http.exception

/**
 * 服务器返回数据解析异常
 *
 */
class ConvertEntityException(message: String?) : BaseHttpException(1002, message)
