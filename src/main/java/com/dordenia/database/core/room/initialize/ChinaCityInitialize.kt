/*
 * Fills the china_city table from a bundled raw JSON resource when its stored version is not "1.3"
 * or the table is empty. initializeTable checks that condition, then reads and parses the file
 * into DBChinaCity rows. It clears the table, inserts the rows and records version "1.3" through
 * DBTableVersion. The JSON is a three-level tree: each province object holds a children array of
 * city objects, each city holds a children array of area objects, and one row is made per area
 * carrying its province and city fields. Failures are logged and leave the version unwritten, so
 * the next call tries again.
 */
package com.dordenia.database.core.room.initialize

import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.JSONUtils
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.room.AppDatabase
import com.dordenia.database.core.room.DBTableVersion

import org.json.JSONArray
import org.json.JSONObject

object ChinaCityInitialize {

    /**
     * Returns null when the province or city name is null or empty, the area object is null, or
     * the area has no "id". Otherwise it builds one row from the area's fields plus the province
     * and city values passed in.
     */
    private fun generateChinaCityFromJSONObject(provinceName: String?, pQuery: String?, pIndex: String?,
                                                cityName: String?, cQuery: String?, cIndex: String?, areaJsonObj: JSONObject?): DBChinaCity? {
        var dbChinaCity: DBChinaCity? = null
        val province = provinceName ?: return null
        if (province.isEmpty() || cityName == null || cityName.isEmpty() || areaJsonObj == null) {
            return null
        }

        val areaName = JSONUtils.getString(areaJsonObj, "n")
        // With no "s" key the short name falls back to the area name, so an area
        // {"n":"A","id":"7"} gets shortName "A".
        val shortName = JSONUtils.getString(areaJsonObj, "s") ?: areaName
        val lon = JSONUtils.getString(areaJsonObj, "lon")
        val lat = JSONUtils.getString(areaJsonObj, "lat")
        val cityCode = JSONUtils.getString(areaJsonObj, "id")
        val aQuery = JSONUtils.getString(areaJsonObj, "q")
        val aIndex = JSONUtils.getString(areaJsonObj, "j")
        if (cityCode != null) {
            dbChinaCity = DBChinaCity(
                cityCode, areaName, shortName, lon, lat, aQuery, aIndex,
                provinceName, pQuery, pIndex,
                cityName, cQuery, cIndex)
        }
        return dbChinaCity
    }

    private fun parseChinaCityData(jsonArray: JSONArray?): ArrayList<DBChinaCity>? {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null
        }

        val cityList = ArrayList<DBChinaCity>()
        run {
            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                val pJsonObj =
                    JSONUtils.getJSONObject(jsonArray, i)
                // Null entries, and provinces or cities whose children array is missing or empty,
                // are skipped. Each skip must advance its index before continue, or the loop would
                // never end.
                if (pJsonObj == null) {
                    i++
                    continue
                }

                val pName = JSONUtils.getString(pJsonObj, "n")
                val pQuery = JSONUtils.getString(pJsonObj, "q")
                val pIndex = JSONUtils.getString(pJsonObj, "j")

                val cJsonArray = JSONUtils.getJSONArray(pJsonObj, "children")
                if (cJsonArray == null || cJsonArray.length() <= 0) {
                    i++
                    continue
                }

                var j = 0
                val cJsonArrayLength = cJsonArray.length()
                while (j < cJsonArrayLength) {
                    val cJsonObj =
                        JSONUtils.getJSONObject(cJsonArray, j)
                    if (cJsonObj == null) {
                        j++
                        continue
                    }

                    val cName = JSONUtils.getString(cJsonObj, "n")
                    val cQuery = JSONUtils.getString(cJsonObj, "q")
                    val cIndex = JSONUtils.getString(cJsonObj, "j")

                    val aJsonArray = JSONUtils.getJSONArray(cJsonObj, "children")
                    if (aJsonArray == null || aJsonArray.length() <= 0) {
                        j++
                        continue
                    }

                    var l = 0
                    val aJsonArrayLength = aJsonArray.length()
                    while (l < aJsonArrayLength) {
                        val aJsonObj =
                            JSONUtils.getJSONObject(aJsonArray, l)
                        val area = generateChinaCityFromJSONObject(
                            pName, pQuery, pIndex,
                            cName, cQuery, cIndex, aJsonObj)
                        if (area != null) {
                            cityList.add(area)
                        }
                        l++
                    }
                    j++
                }
                i++
            }
        }
        Trace.d("ChinaCityInitialize", "city database init result: " + cityList.size)
        return cityList
    }

    /**
     * Any throwable, for example from opening the database, counts as needing initialization, so a
     * failed check leads to a reload rather than a skip.
     */
    private fun shouldInitChinaCityTable(): Boolean {
        try {
            return "1.3" != DBTableVersion.getTableVersion("china_city") ||
                    AppDatabase.getInstance().chinaCityDao.count() <= 0
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        return true
    }

    fun initializeTable() {
        // The check runs here for the log and again below, so the version and the row count are
        // each queried twice.
        Trace.d("ChinaCityInitialize", "should init city database " + shouldInitChinaCityTable())
        if (!shouldInitChinaCityTable()) {
            return
        }
        val rawFileId = ResourceManager.getIdentifyRawId("database_init_china_city")
        val jsonStr = ResourceManager.getStringFromRawFile(CommonManager.getBaseContext(), rawFileId)
        val jsonArray = JSONUtils.getJSONArray(jsonStr)
        if (jsonArray != null) {
            try {
                val cityList = parseChinaCityData(jsonArray)
                // Clearing before inserting replaces the whole table. The version is written only
                // after both steps succeed, so an exception here skips that write and the next
                // call retries.
                AppDatabase.getInstance().chinaCityDao.clear()
                AppDatabase.getInstance().chinaCityDao.insert(cityList!!)
                DBTableVersion.updateTableVersion("china_city", "1.3")
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }

        }
    }

}
