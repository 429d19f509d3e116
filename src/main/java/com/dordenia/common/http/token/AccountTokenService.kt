/*
 * Retrofit interface for the token refresh endpoint, with one shared instance.
 * AccountTokenInterceptor runs its Call synchronously while refreshing an expired access token.
 */
package com.dordenia.common.http.token

import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.token.objects.AccountToken
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountTokenService {

    companion object {
        const val REQUEST_REFRESH_TOKEN_HTTP_URL = "https://user.appserver.example/api/v2/token/refresh"

        @Volatile
        private var mRequestRefreshTokenService: AccountTokenService? = null

        /**
         * Same double-checked locking as ServerTimeService, so all callers share one instance.
         */
        fun getService(): AccountTokenService {
            if (null == mRequestRefreshTokenService) {
                synchronized(this) {
                    if (null == mRequestRefreshTokenService) {
                        mRequestRefreshTokenService = RetrofitManager.create(AccountTokenService::class.java)
                    }
                }
            }
            return mRequestRefreshTokenService!!
        }
    }

    @POST(REQUEST_REFRESH_TOKEN_HTTP_URL)
    fun requestRefreshToken(@Header("Authorization") refreshToken: String): Call<AccountToken>?

}
