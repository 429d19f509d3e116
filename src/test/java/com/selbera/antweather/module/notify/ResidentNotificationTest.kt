/*
 * Tests the ongoing resident notification for the city with id 330100. Its big and small layouts
 * must show the cached weather, a tap must reach the splash screen marked as started from the
 * notification, and its hourly alarm must refetch stale weather. Each test initializes
 * CommonManager first. hangzhou() adds the city only when no reminder city exists yet, then waits
 * for its weather to be cached. The notification is read back from Robolectric's shadow
 * NotificationManager by ResidentNotifyMgr.RESIDENT_NOTIFICATION_ID.
 */
package com.selbera.antweather.module.notify

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dordenia.common.CommonManager
import com.dordenia.common.storage.SPManager
import com.dordenia.database.service.MenuCityService
import com.selbera.antweather.R
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.WeatherCacheHelper
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class ResidentNotificationTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * This is a getter, so each read queries the shadow manager again: waitFor sees the
     * notification once it is posted, and null after cancelAll.
     */
    private val resident: Notification? get() = shadowOf(notificationManager).getNotification(ResidentNotifyMgr.RESIDENT_NOTIFICATION_ID)

    @Before
    fun setUp() {
        testsupport.StandIn.server
        CommonManager.initialize(app, true, null)
    }

    /**
     * The user adds Hangzhou: as the first city it becomes the reminder city, and its weather is fetched.
     * The database and the memory cache outlive a test, so a later test finds the city there.
     */
    private fun hangzhou(): WeatherObject {
        // The guard keeps the city from being added twice when an earlier test in the same process
        // already added it.
        if (MenuCityService.queryReminderCity() == null) MenuCityChangeHelper.addMenuCityWithCityId("330100")
        // The weather arrives asynchronously, so waitFor polls until the cache for 330100 holds
        // it.
        waitFor("the city weather") { CityWeatherDataManager.getWeatherCache("330100") != null }
        return CityWeatherDataManager.getWeatherCache("330100")!!
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun residentNotificationShowsTheCityWeatherAndItsTapOpensTheApp() {
        val weather = hangzhou()
        ResidentNotifyMgr.showResidentNotification(app)
        waitFor("the resident notification") { resident != null }
        val notification = resident!!
        // The bit test requires FLAG_ONGOING_EVENT and ignores any other flags.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // RemoteViews.apply inflates the layout into real views under a throwaway FrameLayout
        // parent so their texts can be read.
        val big = notification.bigContentView.apply(app, FrameLayout(app))
        assertEquals("杭州", big.text(R.id.tv_resident_city))
        assertEquals(weather.conditions!!.temperature, big.text(R.id.tv_resident_weather_temp))
        assertEquals(weather.conditions!!.condition, big.text(R.id.tv_resident_weather_cond))
        // The range is night temperature then day temperature; for example, 12 and 20 give 12~20℃.
        assertEquals("${weather.dailyToday!!.tempNight}~${weather.dailyToday!!.tempDay}℃", big.text(R.id.tv_resident_temp_range))
        assertEquals(OneSentenceReminder.getNotifyTips(weather), big.text(R.id.tv_resident_more_tips))
        assertEquals("杭州", notification.contentView.apply(app, FrameLayout(app)).text(R.id.tv_resident_city))

        // A tap goes to NotificationReceiver, which opens the app from the splash screen.
        notification.contentIntent.send()
        // Idling the main looper runs the queued delivery, so the started activity can be read
        // next.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // The origin extra must carry the notification value.
        assertEquals("start_origin_value_notification", started.extras!!.getString("start_origin_key"))
    }

    @Test
    fun alarmActionRefreshesTheNotificationWithNewWeather() {
        hangzhou()
        // The home page shows the notification and arms the hourly alarm.
        ResidentNotifyMgr.refreshAndAlarmSet(app)
        waitFor("the resident notification") { resident != null }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // single fails unless exactly one scheduled alarm's intent has the notify-alarm action;
        // alarms with other actions are ignored.
        val alarm = alarms.single { shadowOf(it.operation).savedIntent.action == NotificationReceiver.ACTION_NOTIFY_ALARM_EVENT }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The alarm repeats every 3,600,000 ms, which is one hour.
        assertEquals(60 * 60 * 1000L, alarm.interval)

        // Clears the posted notification, so the wait below passes only once the alarm posts a new
        // one.
        notificationManager.cancelAll()
        // The weather was saved six minutes ago, so it has expired: the alarm fetches it again and shows it.
        val savedAt = System.currentTimeMillis() - 6 * 60 * 1000L
        // Backdates the stored save time for 330100 by six minutes (360,000 ms).
        SPManager.putLong("disk_weather_cache_key_330100", savedAt)
        alarm.operation!!.send()
        waitFor("the refreshed notification") { resident != null }
        // The save time must pass savedAt + 300,000 ms, which is now − 60,000 ms. The backdated
        // value cannot pass that bound, so only a fresh save made after the alarm can.
        assertTrue(WeatherCacheHelper().getWeatherCacheTime("330100") > savedAt + 5 * 60 * 1000L)
    }
}
