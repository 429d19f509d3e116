/*
 * Puts an account's access token on requests whose Retrofit method carries EnableAccessToken. It
 * reads the account id from the form field or query parameter the annotation names and gets the
 * stored token from AccountTokenManager. With a valid token, the id query parameter is replaced by
 * an Authorization header. An expired access token is first refreshed with its refresh token, and
 * with no usable token the request goes out without that parameter. Refreshes are serialized on
 * one shared lock.
 */
package com.dordenia.common.http.token

import com.dordenia.common.CommonManager
import com.dordenia.common.http.annotation.EnableAccessToken
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.log.Trace
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class AccountTokenInterceptor : Interceptor {

    companion object {
        /**
         * A companion-object field, so every interceptor instance shares the same lock.
         */
        private val LOCK = Any()
    }

    private fun getEnableAccessTokenAnnotation(request: Request): EnableAccessToken? {
        // Retrofit tags each request with an Invocation for the called interface method. Requests
        // built without Retrofit have no tag, get null, and pass through unchanged.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method() ?: return null
        for (annotation in method.annotations) {
            if (annotation is EnableAccessToken) {
                return annotation
            }
        }
        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val enableAccessTokenAnnotation = getEnableAccessTokenAnnotation(request)
        if (enableAccessTokenAnnotation == null) {
            // 不支持token的请求
            return chain.proceed(request)
        }

        val accountIdKey = enableAccessTokenAnnotation.accountIdKey

        // The form body is checked first, and the query string is read only if the body has no
        // such field.
        val accountId = getAccountIdInBodyFormOrQueryParams(request, accountIdKey)
        val accountToken = AccountTokenManager.getAccountToken(accountId)
        if (CommonManager.isDebugMode()) {
            Trace.d(
                "AccountTokenInterceptor",
                "accountId=$accountId, accountToken=$accountToken, req url=${request.url}"
            )
        }

        // Even without a token the id query parameter is stripped, so such requests never carry
        // it.
        if (accountId.isNullOrEmpty() || accountToken == null) {
            // 未登录，未保存token，移除 accountIdKey
            return chain.proceed(removeAccountIdFromUrlQueryForm(request, accountIdKey))
        }

        if (accountToken.isAccessTokenValid()) {
            // 有效状态，正常请求
            val newRequest = getRequestWithAuthorizationHeader(request, accountIdKey, accountToken)
            if (CommonManager.isDebugMode()) {
                Trace.d("AccountTokenInterceptor", "token is valid, req url=${newRequest.url}")
            }
            return chain.proceed(newRequest)
        }

        if (accountToken.isRefreshTokenValid()) {
            // refreshToken有效, 进行刷新
            Trace.e("AccountTokenInterceptor", "start to sync request token: ${request.url}")
            // The token is re-read under the lock, so a refresh another thread already finished is
            // reused without a second network call.
            val refreshAccountToken = syncRequestAccountToken(accountId)
            if (refreshAccountToken != null && refreshAccountToken.isAccessTokenValid()) {
                // 刷新成功，进行正常的走流程
                val newRequest = getRequestWithAuthorizationHeader(
                    request = request,
                    accountIdKey = accountIdKey,
                    accessToken = refreshAccountToken
                )
                if (CommonManager.isDebugMode()) {
                    Trace.e("AccountTokenInterceptor", "refreshed token is valid, req url=${newRequest.url}")
                }
                return chain.proceed(newRequest)
            }
        }

        // refreshToken无效，表示登录态异常，去除登录态进行请求
        return chain.proceed(removeAccountIdFromUrlQueryForm(request, accountIdKey))
    }

    /**
     * Only the URL query parameter is removed. A form body field of the same name is sent
     * unchanged, and other parameters and headers are kept.
     */
    private fun removeAccountIdFromUrlQueryForm(request: Request, accountIdKey: String): Request {
        val newUrlBuilder = request.url.newBuilder()
        newUrlBuilder.removeAllQueryParameters(accountIdKey)

        val newUrl = newUrlBuilder.build()
        val requestBuilder = request.newBuilder()
        requestBuilder.url(newUrl)
        return requestBuilder.build()
    }

    /**
     * header replaces any Authorization header already present rather than adding a second one.
     */
    private fun getRequestWithAuthorizationHeader(
        request: Request,
        accountIdKey: String,
        accessToken: AccountToken
    ): Request {
        val newUrlBuilder = request.url.newBuilder()
        newUrlBuilder.removeAllQueryParameters(accountIdKey)

        val newUrl = newUrlBuilder.build()
        val requestBuilder = request.newBuilder()
        requestBuilder.url(newUrl)
        // 添加 Authorization 的 header
        requestBuilder.header("Authorization", getAuthorizationHeaderValue(accessToken))
        return requestBuilder.build()
    }

    private fun getAccountIdInBodyFormOrQueryParams(request: Request, accountIdKey: String): String? {
        return processAllPostBodyForm(request, accountIdKey)?: processAllUrlQueryForm(request, accountIdKey)
    }

    private fun getAuthorizationHeaderValue(accessToken: AccountToken): String {
        return AccountTokenManager.getAuthorizationHeaderValue(accessToken)
    }

    /**
     * execute runs synchronously on the interceptor's thread. A thrown exception, a null Call or a
     * null body all give null.
     */
    private fun requestRefreshAccountToken(refreshAccountToken: AccountToken): AccountToken? {
        try {
            val refreshToken = getAuthorizationHeaderValue(refreshAccountToken)
            return AccountTokenService.getService().requestRefreshToken(refreshToken)?.execute()?.body()
        } catch (t: Throwable) {
            return null
        }
    }

    /**
     * LOCK is held across the whole check, refresh and save, so each waiter sees the token as the
     * previous holder left it. A null return makes the caller send the request without the account
     * id.
     */
    private fun syncRequestAccountToken(accountId: String): AccountToken? {
        synchronized(LOCK) {
            val oldAccountToken = AccountTokenManager.getAccountToken(accountId) ?: return null
            if (oldAccountToken.isAccessTokenValid()) {
                // 已有新的token更新
                return oldAccountToken
            }
            if (oldAccountToken.isRefreshTokenValid()) {
                // 刷新token，保存新的
                val newAccountToken = requestRefreshAccountToken(oldAccountToken)
                if (newAccountToken != null && newAccountToken.isAccessTokenValid()) {
                    // 刷新有效，返回并保存
                    AccountTokenManager.saveAccountToken(accountId, newAccountToken)
                    return newAccountToken
                }
                // 刷新失败
                return null
            } else {
                // refreshToken失效
                return null
            }
        }
    }

    /**
     * Returns the first matching field even if its value is empty. Non-form bodies and requests
     * with no body give null.
     */
    private fun processAllPostBodyForm(request: Request, paramName: String): String? {
        val formBody = request.body
        if (formBody is FormBody) {
            val size = formBody.size
            for(i in 0 until  size) {
                if (formBody.name(i) == paramName) {
                    return formBody.value(i)
                }
            }
        }

        return null
    }

    /**
     * Only the first value counts, and an empty one gives null. For example,
     * accountId=&accountId=7 yields null, not 7.
     */
    private fun processAllUrlQueryForm(request: Request, queryParamName: String): String? {
        val allQueryParamNames = request.url.queryParameterNames
        for (paramName in allQueryParamNames) {
            if (!paramName.isNullOrEmpty() && paramName == queryParamName) {
                val paramValues = request.url.queryParameterValues(paramName)
                if (paramValues.isNotEmpty()) {
                    val paramValue = paramValues[0]
                    if (!paramValue.isNullOrEmpty()) {
                        return paramValues[0]
                    }
                }
            }
        }
        return null
    }
}
