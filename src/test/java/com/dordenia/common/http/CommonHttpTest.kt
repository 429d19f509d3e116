/*
 * Runs Retrofit services made by RetrofitManager against StandIn.server under Robolectric. Each
 * test builds a WeatherApi, sends form-encoded weather requests through await, and checks either
 * the decoded Weather or the BaseHttpException code. await subscribes on the io scheduler and has
 * results delivered on the main looper. Robolectric runs that looper only when the test idles it,
 * so await pumps it until a callback arrives.
 */
package com.dordenia.common.http

import android.os.Looper
import com.dordenia.common.CommonManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.security.HostSecretManager
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import standin.server.StandInServer
import testsupport.StandIn

/** The common HTTP stack (RetrofitManager, OkHttpManager's interceptors, the envelope converter) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommonHttpTest {

    /** The app's weather request as RequestWeatherService declares it, with a model of the fields read here. */
    interface WeatherApi {
        @FormUrlEncoded
        @POST("/api/weather/info")
        fun info(@FieldMap params: Map<String, String>): Observable<Weather>

        /**
         * An absolute URL here replaces Retrofit's base URL, so this call targets the host that
         * the second test gives its own key in HostSecretManager.
         */
        @FormUrlEncoded
        @POST("https://signed.weather-api.example/api/weather/info")
        fun infoOnOtherHost(@FieldMap params: Map<String, String>): Observable<Weather>
    }

    /**
     * Only the fields the asserts read are modelled, all nullable, so a key absent from the JSON
     * simply leaves null.
     */
    class Weather(@SerializedName("base_info") val baseInfo: BaseInfo?, @SerializedName("daily") val daily: List<Any>?)
    class BaseInfo(@SerializedName("city_name") val cityName: String?)

    @Before
    fun setUp() {
        CommonManager.initialize(RuntimeEnvironment.getApplication(), true, null)
        /**
         * Read only for its effect, so the server is in place before any request is made.
         */
        StandIn.server
    }

    /**
     * Returns the value or the error as a pair; if neither arrives within 10 s, both are null.
     */
    private fun <T : Any> await(source: Observable<T>): Pair<T?, BaseHttpException?> {
        var result: T? = null
        var error: BaseHttpException? = null
        var done = false
        // HttpObserver hands failures to onError already as a BaseHttpException with its type, and
        // either callback ends the wait below.
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : HttpObserver<T>() {
            override fun onNext(t: T) { result = t; done = true }
            override fun onError(e: BaseHttpException, type: HttpExceptionType) { error = e; done = true }
        })
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            // Without idling the main looper, callbacks posted through
            // observeOn(AndroidSchedulers.mainThread()) never run and done stays false until the
            // deadline. The sleep gives the io thread time to finish the call.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result to error
    }

    /**
     * Only the city ID varies between calls: "110100" returns a city, while "999999" returns the
     * not-found code.
     */
    private fun params(cityId: String) = mapOf("city_id" to cityId, "city_type" to "0", "location" to "116.41,39.90")

    @Test
    fun formPostIsSignedAndTheEnvelopeIsDecoded() {
        val api = RetrofitManager.create(WeatherApi::class.java)
        val (weather, error) = await(api.info(params("110100")))
        assertEquals(null, error)
        assertEquals("北京", weather!!.baseInfo!!.cityName)
        assertEquals(true, weather.daily!!.size >= 15)

        // An unknown city does not produce an empty Weather; the call ends in onError with
        // StandInServer.CODE_NOT_FOUND as the exception code.
        val (none, unknown) = await(api.info(params("999999")))
        assertEquals(null, none)
        assertEquals(StandInServer.CODE_NOT_FOUND, unknown!!.code)
    }

    @Test
    fun aRequestSignedWithAnotherKeyIsRefused() {
        // The key registered for the other host differs from the one the server checks, so the
        // signature is rejected with CODE_BAD_SIGN and no Weather arrives.
        HostSecretManager.initHostSecret(mapOf("signed.weather-api.example" to "not-the-server-key"))
        val (weather, error) = await(RetrofitManager.create(WeatherApi::class.java).infoOnOtherHost(params("110100")))
        assertEquals(null, weather)
        assertEquals(StandInServer.CODE_BAD_SIGN, error!!.code)
    }
}
