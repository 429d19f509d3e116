/*
 * Declares the Retrofit endpoints of the statistics backend and lazily builds one shared
 * implementation. Device registration and both log calls return Observables for asynchronous use.
 * Event reporting returns a Call so that JBStatHttpManager can execute it synchronously. All calls
 * except the log upload post form-encoded field maps.
 */
package com.zalnevan.statistic.http

import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.zalnevan.statistic.http.objects.ReportStatEventResult
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface JBStatisticService {

    @FormUrlEncoded
    @POST(REGISTER_DEVICE_ID_URL)
    fun registerStatDevice(@FieldMap params: Map<String, String>):
            Observable<RegisterDeviceResult>

    @FormUrlEncoded
    @POST(REPORT_STAT_EVENTS_URL)
    fun reportStatEvents(@FieldMap params: Map<String, String>):
            Call<ReportStatEventResult>


    @FormUrlEncoded
    @POST("https://stats.example/api/logs/check")
    fun checkUploadLogFileStatus(@FieldMap params: Map<String, String>):
            Observable<WKAutoLogCheckResult>

    @POST("https://stats.example/api/logs/upload")
    fun startToUploadLogFile(@Body zipFile: RequestBody):
            Observable<WKAutoLogUploadStatus>

    companion object {

        private const val REGISTER_DEVICE_ID_URL = "https://stats.example/api/device/register"

        private const val REPORT_STAT_EVENTS_URL = "https://stats.example/api/event/report"

        // Volatile lets other threads see an instance one thread has published without locking on
        // the fast path.
        @Volatile
        private var mJBStatService: JBStatisticService? = null

        val service: JBStatisticService
            get() {
                // This is double-checked locking: the second null check inside synchronized stops
                // two threads that both missed the first check from creating two instances.
                return mJBStatService ?: synchronized(this) {
                    mJBStatService ?: RetrofitManager.create(JBStatisticService::class.java).also {
                        mJBStatService = it
                    }
                }
            }
    }

}
