/*
 * Checks the ways of choosing a city on the choose pages: province, then leader, then city; a hot
 * city; a municipality; and search. Each activity is built directly from the intent that the
 * previous page started, and the main looper is idled after every step. Every path must leave
 * exactly the chosen city id in MenuCityService and start the home page.
 */
package com.selbera.antweather.module.citys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.service.MenuCityService
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.module.citys.bean.ChinaColorCity
import com.selbera.antweather.module.citys.objects.HotCityBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseCityTest {

    @Before
    fun setUp() {
        // The Application's process (and its menu-city cache) lives on between tests.
        MenuCityService.deleteAll()
        // Refreshing right after the delete brings the cached city list in line with the now-empty
        // table.
        HomeCityDataManager.refreshCities()
    }

    /**
     * Idling the main looper after setup runs the work the page posted while it was created.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The extra is a key and value pair that the page reads to learn where it was opened from.
     */
    private fun openProvinces() = open(ChooseProvinceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChooseProvinceActivity::class.java)
            .putExtra("start_origin_key", "start_origin_value_menu"))

    /** Taps the cell whose item [matches], as a user does, and returns the screen it starts. */
    private fun tap(activity: Activity, recycler: RecyclerView, matches: (Any?) -> Boolean): Intent {
        val adapter = recycler.adapter as BaseRecyclerAdapter<*, *>
        // first throws NoSuchElementException when no item matches.
        val position = (0 until adapter.itemCount).first { matches(adapter.getItem(it)) }
        // findViewHolderForAdapterPosition returns null for a position with no attached view, so
        // the cell is scrolled in and laid out first.
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // The screens drop taps that come within 500 ms of the last one.
        Thread.sleep(600)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the intent the tap started, which the caller can open as the next page.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The !! fails the test on a null list or a null entry.
     */
    private fun menuCityIds() = MenuCityService.queryAllMenuCity()!!.map { it!!.cityId }

    @Test
    fun provinceThenLeaderThenCityIsSavedAsMenuCity() {
        val provinces = openProvinces()
        val provinceList = provinces.binding.recyclerProvince
        assertEquals(11, provinceList.adapter!!.itemCount)

        // Province cells hold plain strings, so the item is compared to the name directly.
        val leaderIntent = tap(provinces, provinceList) { it == "浙江" }
        assertEquals(ChooseLeaderActivity::class.java.name, leaderIntent.component!!.className)
        val leaders = open(ChooseLeaderActivity::class.java, leaderIntent)
        val cityIntent = tap(leaders, leaders.binding.recyclerLeaderCity) { it == "杭州" }
        val cities = open(ChooseCityActivity::class.java, cityIntent)
        val home = tap(cities, cities.binding.menuMiddleCityRecyclerView) {
            (it as DBChinaCity).cityName == "西湖区"
        }
        assertEquals(listOf("330106"), menuCityIds())
        assertEquals(HomePageActivity::class.java.name, home.component!!.className)
        // Choosing a city closes the city page.
        assertTrue(cities.isFinishing)
    }

    @Test
    fun firstHotCityIsSavedAsMenuCity() {
        val provinces = openProvinces()
        val home = tap(provinces, provinces.binding.recyclerHotCity) { (it as HotCityBean).cityName == "北京" }
        assertEquals(listOf("110100"), menuCityIds())
        assertEquals(HomePageActivity::class.java.name, home.component!!.className)
    }

    @Test
    fun municipalityGoesStraightToItsDistricts() {
        val provinces = openProvinces()
        val cityIntent = tap(provinces, provinces.binding.recyclerProvince) { it == "北京" }
        // A municipality skips the leader page and opens the city page directly.
        assertEquals(ChooseCityActivity::class.java.name, cityIntent.component!!.className)
        // The LEADER extra carries the tapped province name.
        assertEquals("北京", cityIntent.getStringExtra("LEADER"))
        val cities = open(ChooseCityActivity::class.java, cityIntent)
        assertEquals(17, cities.binding.menuMiddleCityRecyclerView.adapter!!.itemCount)
        tap(cities, cities.binding.menuMiddleCityRecyclerView) {
            (it as DBChinaCity).cityId == "110100"
        }
        assertEquals(listOf("110100"), menuCityIds())
    }

    @Test
    fun searchFindsACityByPartOfItsNameAndNothingForNoMatch() {
        val provinces = openProvinces()
        val binding = provinces.binding
        binding.etChooseSearch.setText("xyz")
        // Search results arrive after the text change, so the test waits for them.
        waitFor { binding.llSearchNoResult.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.searchResultRecyclerview.visibility)

        binding.etChooseSearch.setText("西湖")
        waitFor { binding.searchResultRecyclerview.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.llSearchNoResult.visibility)
        // While results show, the browse view is hidden.
        assertEquals(View.GONE, binding.scrollViewChooseCity.visibility)
        val home = tap(provinces, binding.searchResultRecyclerview) {
            (it as ChinaColorCity).dbChinaCity!!.cityId == "330106"
        }
        assertEquals(listOf("330106"), menuCityIds())
        assertEquals(HomePageActivity::class.java.name, home.component!!.className)
    }

    /**
     * Idles the looper and sleeps 50 ms per round, for at most 10 s; the final assertion fails the
     * test if the condition still does not hold.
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
