/*
 * Starts file downloads through its own OkHttp and Retrofit stack and writes each response body
 * into an app storage directory. The client, Retrofit instance, service proxy and main-looper
 * handler are lazy singletons built on first use, so the base URL is read from HttpConstants once,
 * at the first download. requestDownload builds an observer that relays start and error events
 * through DownloadDelivery, subscribes it to the service call on the IO scheduler, and returns
 * that observer as the handle for cancelling.
 */
package com.dordenia.common.http

import android.os.Handler
import android.os.Looper
import com.dordenia.common.CommonManager
import com.dordenia.common.http.download.DownloadDelivery
import com.dordenia.common.http.download.DownloadFileUtils
import com.dordenia.common.http.download.DownloadInterceptor
import com.dordenia.common.http.download.DownloadRequest
import com.dordenia.common.http.download.DownloadService
import com.dordenia.common.http.interceptor.StandInServerInterceptor
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.storage.StorageManger
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object DownloadManager {
    /**
     * Shared by connect, read and write timeouts, in seconds.
     */
    private const val DEFAULT_TIME_OUT: Long = 30

    private val mOkHttp: OkHttpClient by lazy {
        // Application interceptors run in the order added, so the logger sees each request before
        // DownloadInterceptor and StandInServerInterceptor act on it.
        OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(obtainLoggingInterceptor())
            .addInterceptor(DownloadInterceptor())
            .addInterceptor(StandInServerInterceptor())
            .build()
    }

    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(HttpConstants.getBaseUrl())
            .client(mOkHttp)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val mDMService: DownloadService by lazy {
        mRetrofit.create(DownloadService::class.java)
    }

    private fun obtainLoggingInterceptor() : Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Debug builds log headers only, so the logger leaves download bodies unread; other builds
        // log nothing.
        loggingInterceptor.level = if (CommonManager.isDebugMode()) HttpLoggingInterceptor.Level.HEADERS else
            HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun requestDownload(downloadRequest: DownloadRequest) : HttpCancelable {
        // DownloadDelivery receives the main-looper handler along with the request's listener.
        val downloadDelivery = DownloadDelivery(mHandler, downloadRequest.listener)
        // May be null; it is passed as is to writeFileToDisk.
        val downloadDir = getDownloadDirectory(downloadRequest.storageDirType)
        val httpObserver = object: HttpObserver<ResponseBody>() {
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                downloadDelivery.postError("download error: ${e}")
            }

            override fun onStart() {
                downloadDelivery.postStart()
            }

            override fun onNext(t: ResponseBody) {
                // Without an explicit fileName, the name is derived from the download URL.
                val fileName = downloadRequest.fileName?:
                        DownloadFileUtils.generateFileNameFromUrl(downloadRequest.downloadUrl)
                DownloadFileUtils.writeFileToDisk(t, fileName, downloadDir, downloadDelivery)
            }
        }
        // onSubscribe stores the disposable and calls onStart when the subscription is made;
        // observeOn(io) keeps the disk write in onNext off the main thread.
        mDMService.downloadFile(downloadRequest.downloadUrl)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(httpObserver)
        // The observer is the HttpCancelable, so cancel disposes this subscription.
        return httpObserver
    }

    @JvmStatic
    fun getDownloadDirectory(storageDirType: StorageDirType = StorageDirType.DOWNLOAD) : File? {
        return when(storageDirType) {
            StorageDirType.UPDATE -> StorageManger.getAppUpdateStorageDirectory(CommonManager.getBaseContext())
            StorageDirType.CACHE -> StorageManger.getAppCacheDirectory(CommonManager.getBaseContext())
            StorageDirType.DOWNLOAD -> StorageManger.getAppDownloadStorageDirectory(CommonManager.getBaseContext())
            StorageDirType.VOICE -> StorageManger.getAppVoiceStorageDirectory(CommonManager.getBaseContext())
        }
    }

}
