/*
 * Retrofit service that fetches a file from a full URL. @Streaming leaves the body unbuffered so
 * it can be read incrementally.
 */
package com.dordenia.common.http.download

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.Observable

internal interface DownloadService {

    /**
     * 下载文件
     *
     * @param fileUrl 文件[URL]
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String?): Observable<ResponseBody>

}
