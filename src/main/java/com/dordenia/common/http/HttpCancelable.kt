package com.dordenia.common.http

/**
 * Http可取消接口
 */
interface HttpCancelable {

    /**
     * 已取消
     */
    fun isCanceled() : Boolean

    /**
     * 取消请求
     */
    fun cancel()
}
