/*
 * Drives locating under Robolectric: one test asks AmapQuickLocation for a fix directly, and the
 * other walks from the home page's side menu to the choose-city page until a located district
 * becomes the current city. The position comes from the system properties
 * standin.location.latitude and standin.location.longitude. givePosition sets them and noPosition
 * clears them after every test, so a test that never calls givePosition gets no position.
 * StandIn.server is read once before any test of the class runs. allow must come right after an
 * action that asked for fine location, because it reads the activity's last permission request.
 */
package com.selbera.antweather.module.locate

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocation
import com.selbera.antweather.R
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.module.locate.quick.AmapQuickLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class LocateTest {
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    /** The location stand-in's position near 杭州 西湖区. */
    private fun givePosition() = mapOf("latitude" to "30.26", "longitude" to "120.13").forEach { (key, value) -> System.setProperty("standin.location.$key", value) }

    /**
     * This runs after every test, so a position set by one test cannot reach the next, and
     * clearing a property that was never set does nothing.
     */
    @After
    fun noPosition() = listOf("latitude", "longitude").forEach { System.clearProperty("standin.location.$it") }

    /** The user allows the permission that the app has just asked for; the page then shows its loading tip. */
    private fun allow(activity: FragmentActivity) {
        // The !! fails the test at once if nothing requested a permission before allow was called.
        val request = shadowOf(activity).lastRequestedPermission!!
        assertTrue(request.requestedPermissions.contains("android.permission.ACCESS_FINE_LOCATION"))
        // Granting on the application shadow makes later permission checks pass, not only this one
        // callback.
        shadowOf(Launch.app).grantPermissions(*request.requestedPermissions)
        // The result array holds only zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission is reported as allowed.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // Pending fragment transactions are flushed so the loading dialog is attached before its
        // texts are read.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("正在定位..."), Launch.texts(Launch.dialog(activity, "loading")!!.requireView()))
    }

    @Test
    fun quickLocationReportsThePosition() {
        givePosition()
        // The permission is granted before the request, so no permission dialog is involved and
        // allow is not needed.
        shadowOf(Launch.app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        var found: AMapLocation? = null
        AmapQuickLocation(Launch.app).apply {
            setOnLocationListener(object : AmapQuickLocation.OnLocationListener {
                override fun onLocationSuccess(amapLocation: AMapLocation) { found = amapLocation }
                override fun onLocationFailed(errorType: Int) = fail("failed with type $errorType")
            })
        }.requestLocation()
        // assertTrue fails if no callback set found within the 1000 ms given to settle.
        assertTrue(Launch.settle(1_000) { found != null })
        // The latitude must match the 30.26 set by givePosition, within 0.001.
        assertEquals(30.26, found!!.latitude, 0.001)
    }

    @Test
    fun withoutAPositionLocatingFailsThenTheFirstHotCellLocatesTheDistrict() {
        // No position has been given yet, so the first locate has nothing to report.
        val home = Launch.toHome()
        Launch.settle(3_000)
        // No location city yet: the side menu's first row offers to locate.
        Launch.click(home.window.decorView, R.id.home_weather_menu_view)
        Launch.settle(1_000)
        val cities = home.findViewById<RecyclerView>(R.id.menu_middle_city_recycler_view)!!
        val locateRow = cities.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("立即定位", locateRow.findViewById<TextView>(R.id.menu_city_item_city_name)!!.text.toString())
        Launch.click(locateRow)
        allow(home)
        Launch.settle(2_000)
        // A failed locate shows a toast, keeps the home page open and leaves the chosen cities at
        // the single entry 310100.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("定位失败"))
        assertFalse(home.isFinishing)
        assertEquals(listOf("310100"), HomeCityDataManager.getAllChooseCities().map { it.cityId })

        // With a position, the choose-city page's first hot cell locates and goes back to the home page.
        givePosition()
        Launch.click(home.window.decorView, R.id.menu_middle_add_city_view)
        val choose = Launch.next()!!
        Launch.pickHotCity(choose, 0)
        // The choose page finishes only after the locate succeeds, and settle allows 5000 ms for
        // that.
        assertTrue(Launch.settle(5_000) { choose.isFinishing })
        val city = HomeCityDataManager.getCurrentCity()!!
        assertEquals("330106", city.cityId)
        assertTrue(city.isLocationCity())
        // The pager count rises from the one earlier city to two once the location city is added.
        assertEquals(2, home.findViewById<ViewPager>(R.id.home_weather_view_pager)!!.adapter!!.count)
        // The title names the district with the location mark; the page shows the stand-in's weather for it.
        assertTrue(Launch.settle(20_000) { Launch.texts(home.window.decorView).containsAll(listOf("今天", "明天")) })
        assertTrue(Launch.texts(home.findViewById<View>(R.id.home_weather_title_view)!!).first().startsWith("西湖"))
        assertTrue(home.findViewById<View>(R.id.home_weather_title_location_view)!!.isShown)
    }
}
