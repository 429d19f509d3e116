/*
 * Callback for one request: typed data on success, or the HTTP exception and its type on failure.
 */
package com.zalnevan.uc.service.callback

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

interface JBUserCenterListener<T> {

    fun onRequestSuccess(data: T)

    fun onRequestFailure(exception: BaseHttpException, type: HttpExceptionType)
}
