/*
 * Receives the reply to the settings upload and only logs it: the returned reg id on success, the
 * error code on failure.
 */
package com.selbera.antweather.module.push

import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.Trace

class RegPushObserver : HttpObserver<RegPushResult>() {

    override fun onNext(t: RegPushResult) {
        Trace.e("PushManager", "上传regId成功--->${t.registerId}")
    }

    override fun onError(e: BaseHttpException, type: HttpExceptionType) {
        Trace.e("PushManager", "上传regId失败 code->${e.code}")
    }
}
