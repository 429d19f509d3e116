/*
 * Holds status codes and the base URL; getBaseUrl falls back to a default until setBaseUrl runs,
 * which must happen before the first lazy Retrofit build to take effect.
 */
package com.dordenia.common.http

object HttpConstants {
    const val HTTP_STATUS_SUCCESS = 1
    const val HTTP_STATUS_TIME_NOTMATCH = 1000
    const val HTTP_STATUS_NETWORK_ERROR = 1001
    const val HTTP_STATUS_CONVERT_ERROR = 1002
    const val HTTP_STATUS_UNKNOWN_ERROR = 9999
    const val HTTP_STATUS_UNKNOWN = 0

    private const val DEFAULT_BASE_URL = "http://www.api-server.example"
    private var mBaseUrl : String? = null

    fun setBaseUrl(baseUrl: String) {
        this.mBaseUrl = baseUrl
    }
    fun getBaseUrl() : String = mBaseUrl?: DEFAULT_BASE_URL
}
