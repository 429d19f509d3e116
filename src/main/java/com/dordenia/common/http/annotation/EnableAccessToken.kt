package com.dordenia.common.http.annotation

/**
 * 启用AccessToken
 * 作用于API接口方法上
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnableAccessToken(
    val accountIdKey: String = "accountId",
    val value: Boolean = true,

)
