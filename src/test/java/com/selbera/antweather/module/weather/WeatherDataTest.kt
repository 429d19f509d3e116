/*
 * Checks that CityWeatherDataManager fetches a city's weather from StandIn.server, hands it to
 * subscribed listeners and caches it. It also checks that an unknown city reaches the listeners as
 * an error and leaves no cache. A second test checks that LunarManager answers a day's almanac
 * through its callback and then serves the same day from memory. Answers arrive on the main
 * looper, so the local waitFor drains that looper while it polls.
 */
package com.selbera.antweather.module.weather

import android.os.Looper
import com.dordenia.database.core.model.DBMenuCity
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.module.lunar.LunarManager
import com.selbera.antweather.module.lunar.objects.LunarRequestResult.LunarInfo
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WeatherDataTest {

    /**
     * A key with a null value means an error was reported, while a missing key means no answer
     * yet. That is why the wait uses containsKey and not a null check.
     */
    private val results = HashMap<String, WeatherObject?>()
    private val listener = object : WeatherService.WeatherDataChangedListener {
        override fun onRequestWeatherError(cityId: String, errorCode: Int) {
            results[cityId] = null
        }

        override fun onWeatherDataChanged(cityId: String, weather: WeatherObject?, errorCode: Int) {
            results[cityId] = weather
        }
    }

    @Before
    fun setUp() {
        // The value is read and discarded, because only the access matters here.
        StandIn.server
    }

    private fun request(city: DBMenuCity) {
        // The listener is subscribed before the request starts, so an answer cannot arrive
        // unheard.
        CityWeatherDataManager.subscribeWeatherChanged(city.cityId, listener)
        CityWeatherDataManager.startRequestCityWeather(WeatherRequest(city), false)
        // The requesting flag must be up while the request is in flight and down once a listener
        // has been called.
        assertTrue(CityWeatherDataManager.isRequestingWeather(city.cityId))
        waitFor { results.containsKey(city.cityId) }
        assertFalse(CityWeatherDataManager.isRequestingWeather(city.cityId))
    }

    @Test
    fun chosenCityWeatherIsFetchedAndCached() {
        MenuCityChangeHelper.addMenuCityWithCityId("330106")
        request(HomeCityDataManager.getMenuCityByCityId("330106")!!)
        val weather = results["330106"]!!
        assertTrue(weather.isValid())
        // The cache must hold the very instance given to the listener, not a copy.
        assertSame(weather, CityWeatherDataManager.getWeatherCache("330106"))
        assertFalse(CityWeatherDataManager.isCacheExpired("330106"))

        // A city the server does not know: listeners hear of the error and nothing is cached.
        request(DBMenuCity("999999", "无名", "无名", "无名", "无名", "120.1", "30.2"))
        assertNull(results["999999"])
        assertNull(CityWeatherDataManager.getWeatherCache("999999"))
        // A city with no cache counts as expired.
        assertTrue(CityWeatherDataManager.isCacheExpired("999999"))
    }

    @Test
    fun lunarManagerGetsADaysAlmanacAndKeepsIt() {
        // Noon on 6 October 2025. The month is the zero-based Calendar constant.
        val day = Calendar.getInstance().apply { set(2025, Calendar.OCTOBER, 6, 12, 0) }.timeInMillis
        var info: LunarInfo? = null
        var answered = false
        val callback = object : LunarManager.RequestLunarCallback {
            override fun getLunarInfoComplete(uniqueKey: Int, lunarInfo: LunarInfo?) {
                // The key is the day written as yyyyMMdd, so 6 October 2025 gives 20251006.
                assertEquals(20251006, uniqueKey)
                info = lunarInfo
                answered = true
            }
        }
        LunarManager.requestLunarInfo(day, callback)
        waitFor { answered }
        assertFalse(info!!.lunar.isNullOrEmpty())
        assertFalse(info!!.yi.isNullOrEmpty())
        // The returned millisecond value must map back to the same day of the month, 6.
        assertEquals(6, Calendar.getInstance().apply { timeInMillis = info!!.millisecond }.get(Calendar.DAY_OF_MONTH))

        // The day is kept: asking again answers at once, from memory.
        answered = false
        LunarManager.requestLunarInfo(day, callback)
        // No wait is used here: a cached day must call back synchronously, inside
        // requestLunarInfo.
        assertTrue(answered)
        assertSame(info, LunarManager.getLunarInfoFromCache(day))
    }

    /**
     * Polls for up to 10 s. Between checks it runs the tasks posted to the main looper and sleeps
     * 50 ms. The final assertion fails the test if time ran out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
