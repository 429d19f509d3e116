/*
 * Exercises the database services on the databases DBManager opens: city lists and search in
 * ChinaCityService, the menu city table, and the festival, holiday and suit/avoid tables. setUp
 * opens the databases only for the first test in the process, guarded by the companion flag, and
 * waits for the festival table to fill. Later tests therefore reuse the same data and whatever
 * earlier tests wrote. The expected counts, IDs and texts are those of the loaded city and
 * calendar data.
 */
package com.dordenia.database

import com.dordenia.common.CommonManager
import com.dordenia.database.service.ChinaCityService
import com.dordenia.database.service.DBFestivalHelper
import com.dordenia.database.service.DBHolidayHelper
import com.dordenia.database.service.DBYiJiInfoHelper
import com.dordenia.database.core.room.TableVersion
import com.dordenia.database.service.MenuCityService
import com.dordenia.database.service.MgrDailyYiJi
import com.dordenia.database.service.MgrFestival
import com.dordenia.database.service.MgrHoliday
import com.dordenia.database.service.MgrHourYiJi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseServicesTest {

    @Before
    fun setUp() {
        // Runs before the once-only check, so every test has CommonManager set up even when the
        // databases are already open.
        CommonManager.initialize(RuntimeEnvironment.getApplication(), true, null)
        // Once per process, as at the program's start; the databases stay open between tests.
        if (initialized) return
        initialized = true
        DBManager.initializeDatabase()
        // The almanac and festival tables are filled on a background thread, festivals last.
        val end = System.currentTimeMillis() + 10_000
        // Polls every 50 ms until the festival table holds at least 30 rows or 10 s pass. A
        // timeout is not reported here; the festival asserts would fail instead.
        while (DBFestivalHelper.queryAllFestival().size < 30 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * Kept in the companion because JUnit makes a new test instance per test, and an instance
         * field would reset each time.
         */
        private var initialized = false
    }

    @Test
    fun chooseCityListsAndSearch() {
        val provinces = ChinaCityService.queryAllProvince()!!
        assertEquals(11, provinces.size)
        assertTrue(provinces.containsAll(listOf("北京", "上海", "浙江", "广东")))
        assertTrue(ChinaCityService.isMunicipalityCity("北京"))
        assertFalse(ChinaCityService.isMunicipalityCity("浙江"))

        assertEquals(listOf("杭州", "宁波", "温州", "嘉兴", "绍兴"), ChinaCityService.queryAllLeaderChinaCity("浙江"))
        val districts = ChinaCityService.queryAllCityChinaCity("杭州")!!
        // The city's own entry comes first, ahead of its districts. "330100" is the same ID the
        // pinyin search below finds for "hangzhou".
        assertEquals("330100", districts[0].cityId)
        assertTrue(districts.any { it.cityName == "西湖区" && it.province == "浙江" })
        // A municipality lists its districts directly under its own name.
        assertEquals(17, ChinaCityService.queryAllCityChinaCity("北京")!!.size)

        // Search matches both Chinese names and pinyin, and a query with no match gives an empty
        // list rather than null.
        assertTrue(ChinaCityService.queryCitiesByEditText("西湖", 10)!!.any { it.cityId == "330106" })
        assertTrue(ChinaCityService.queryCitiesByEditText("hangzhou", 10)!!.any { it.cityId == "330100" })
        assertTrue(ChinaCityService.queryCitiesByEditText("xyz", 10)!!.isEmpty())
        // Punctuation turns the whole text into a space, which matches no name.
        assertTrue(ChinaCityService.queryCitiesByEditText("杭州!", 10)!!.isEmpty())
        assertEquals("西湖区", ChinaCityService.queryCityById("330106")!!.cityName)
    }

    @Test
    fun menuCitiesAreAddedOrderedAndDeleted() {
        // Cleared first because the menu table keeps rows from earlier tests in the same process.
        MenuCityService.deleteAll()
        assertFalse(MenuCityService.hasMenuCityData())
        val city = { id: String -> ChinaCityService.queryCityById(id)!! }
        // Non-location cities are listed by order, so 440300 with 1 comes before 330106 with 2
        // even though it was inserted second.
        MenuCityService.insert(MenuCityService.convert(city("330106"), order = 2))
        MenuCityService.insert(MenuCityService.convert(city("440300"), order = 1))
        // The location matcher's form: the second argument makes the location city, sorted first.
        MenuCityService.insert(MenuCityService.convert(city("110100"), true, order = 5))
        assertEquals(listOf("110100", "440300", "330106"), MenuCityService.queryAllMenuCity()!!.map { it!!.cityId })
        assertEquals("110100", MenuCityService.queryLocationCity()!!.cityId)

        val cities = MenuCityService.queryAllMenuCity()!!.map { it!! }
        // Any attention mark is cleared before one city is marked, so the next query returns the
        // city marked here.
        MenuCityService.clearAttentionCity()
        MenuCityService.update(cities[1].apply { attention = true })
        assertEquals("440300", MenuCityService.queryAttentionCity()!!.cityId)
        // cities[1] is 440300. Raising its sort from 1 to 3, above 330106's 2, moves it to the end
        // once updateAll writes the list.
        cities[1].sort = 3
        MenuCityService.updateAll(cities)
        assertEquals(listOf("110100", "330106", "440300"), MenuCityService.queryAllMenuCity()!!.map { it!!.cityId })

        MenuCityService.deleteMenuCityWithCityId("440300")
        // Deleting the attention city leaves no attention city.
        assertNull(MenuCityService.queryAttentionCity())
        assertEquals(listOf("110100", "330106"), MenuCityService.queryAllMenuCity()!!.map { it!!.cityId })
    }

    @Test
    fun calendarTablesAnswerForADate() {
        // Solar 10/1 and lunar 8/15.
        assertEquals(setOf("国庆节", "中秋节"), DBFestivalHelper.queryAllFestival(10, 1, 8, 15).map { it.name }.toSet())

        val holidays = JSONObject("""{"version":"2025.1","data":[{"year":2025,"work":["0928"],"rest":["1001"]}]}""")
        // Accepted data returns true, and its version is stored where getHolidayVersion reads it
        // back.
        assertTrue(MgrHoliday.updateHolidayData(holidays))
        assertEquals("2025.1", DBManager.getHolidayVersion())
        // Months are zero-based, as in Calendar.
        assertEquals(0, DBHolidayHelper.getHolidayStatus(2025, 9, 1))
        // A work day gives 1: month 8, day 28 is the "0928" entry.
        assertEquals(1, DBHolidayHelper.getHolidayStatus(2025, 8, 28))
        // A date in neither list gives -1.
        assertEquals(-1, DBHolidayHelper.getHolidayStatus(2025, 9, 8))
        // Data with no version and no entries is refused with false.
        assertFalse(MgrHoliday.updateHolidayData(JSONObject("""{"data":[]}""")))

        // The shown yi and ji texts are the entries joined by single spaces; the calls at (0, 0)
        // and (11, 59) both return a row.
        assertEquals("出行 上任 会亲友 求财 入学", DBYiJiInfoHelper.queryDailyYiJi(0, 0)!!.getShowYi())
        assertEquals("开市 出行 求医 嫁娶 上任 词讼", DBYiJiInfoHelper.queryDailyYiJi(11, 59)!!.getShowJi())
        assertEquals("祭祀 祈福 求嗣 出行 入宅", DBYiJiInfoHelper.queryHourYiJi(11, 59)!!.getShowYi())

        // A start loads the tables where needed; a later start finds them current and keeps their versions, so they are not loaded again.
        repeat(2) {
            MgrDailyYiJi.initializeDailyYiJI()
            MgrHourYiJi.initializeHourYiJI()
            MgrFestival.initializeFestival()
        }
        // The table name is the assert message, so a failure says which table's version differs.
        for (table in listOf("daily_suit_avoid", "hour_suit_avoid", "festival_fixation")) {
            assertEquals(table, "1.0", TableVersion.getTableVersion(table))
        }
    }
}
