/*
 * Places each home-screen widget through Robolectric's AppWidgetManager shadow and checks what its
 * provider draws for the widget city, Hangzhou. Placing a widget sends its provider the update
 * broadcast. Every size shows the city and current temperature. The two larger sizes also show
 * today's range and conditions. A second test taps each widget, checks the started
 * DispatcherActivity intent, then runs the dispatcher. The dispatcher must finish and open
 * SplashActivity marked as started from a widget. Both tests share the city and its cached weather
 * through addCity.
 */
package com.selbera.antweather.module.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.view.View
import android.widget.TextView
import com.dordenia.common.CommonManager
import com.dordenia.database.service.MenuCityService
import com.selbera.antweather.R
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.module.dispatcher.DispatcherActivity
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.selbera.antweather.module.widget.provider.AppWidgetProvider1x1
import com.selbera.antweather.module.widget.provider.AppWidgetProvider4x1
import com.selbera.antweather.module.widget.provider.AppWidgetProvider4x2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class AppWidgetProvidersTest {

    /**
     * Both properties are getters, so they are looked up again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        // The value is read and discarded, because only the access matters here.
        testsupport.StandIn.server
        CommonManager.initialize(app, true, null)
    }

    /**
     * The user adds Hangzhou: as the first city it becomes the widget city, and its weather is fetched.
     * The database and the memory cache outlive a test, so a later test finds the city there.
     */
    private fun addCity(): WeatherObject {
        // The city is added only when no attention city exists, so a test that runs after another
        // reuses it instead of adding it twice.
        if (MenuCityService.queryAttentionCity() == null) MenuCityChangeHelper.addMenuCityWithCityId("330100")
        // Adding the city starts the weather fetch, and the widgets can only be checked once the
        // fetch has filled the cache.
        waitFor("the city weather") { CityWeatherDataManager.getWeatherCache("330100") != null }
        return CityWeatherDataManager.getWeatherCache("330100")!!
    }

    /**
     * createWidget returns the new widget's id, and getViewFor returns the views the provider set
     * for that id.
     */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View = widgets.getViewFor(widgets.createWidget(provider, layout))

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun eachProviderFillsItsWidgetWithTheCityWeather() {
        val weather = addCity()
        // The expected text is the current temperature followed by a degree sign, for example
        // "21°".
        val temperature = "${weather.conditions!!.temperature}°"
        // Placing a widget sends its provider the update broadcast; onUpdate draws the widget city's weather.
        val small = place(AppWidgetProvider1x1::class.java, R.layout.appwidget_content_layout_1x1)
        assertEquals("杭州", small.text(R.id.appwidget_city_text_view))
        assertEquals(temperature, small.text(R.id.appwidget_condition_temperature_view))
        // The 1x1 widget shows the current condition, while the larger widgets show today's whole
        // conditions below.
        assertEquals(weather.conditions!!.condition, small.text(R.id.appwidget_condition_desc_view))
        for ((provider, layout) in listOf(AppWidgetProvider4x1::class.java to R.layout.appwidget_content_layout_4x1,
                AppWidgetProvider4x2::class.java to R.layout.appwidget_content_layout_4x2)) {
            val view = place(provider, layout)
            assertEquals("杭州", view.text(R.id.appwidget_city_text_view))
            assertEquals(temperature, view.text(R.id.appwidget_condition_temperature_view))
            // The range comes from today's daily entry with "℃" as the unit, the same call the
            // widget's text is expected to match.
            assertEquals(weather.dailyToday!!.getWholeTemperature("℃"), view.text(R.id.appwidget_temperature_range_view))
            assertEquals(weather.dailyToday!!.wholeConditions, view.text(R.id.appwidget_condition_desc_view))
        }
    }

    @Test
    fun widgetClickReachesDispatcherWhichOpensTheApp() {
        addCity()
        for ((provider, layout) in listOf(AppWidgetProvider1x1::class.java to R.layout.appwidget_content_layout_1x1,
                AppWidgetProvider4x1::class.java to R.layout.appwidget_content_layout_4x1,
                AppWidgetProvider4x2::class.java to R.layout.appwidget_content_layout_4x2)) {
            // performClick returns true only when the layout has a click handler, so this also
            // checks that the provider attached one.
            assertTrue(place(provider, layout).requireViewById<View>(R.id.appwidget_content_layout).performClick())
            val click = shadowOf(app).nextStartedActivity
            assertEquals(DispatcherActivity::class.java.name, click.component!!.className)
            // The city id travels in the intent, so the dispatcher knows which widget city was
            // tapped.
            assertEquals("330100", click.getStringExtra("extra_widget_cityid_key"))

            val dispatcher = Robolectric.buildActivity(DispatcherActivity::class.java, click).setup().get()
            // The dispatcher finishes inside setup, after it has started the next page.
            assertTrue(dispatcher.isFinishing)
            val page = shadowOf(app).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, page.component!!.className)
            // The origin extra marks the launch as coming from a widget.
            assertEquals("start_origin_value_widget", page.extras!!.getString("start_origin_key"))
        }
    }
}
