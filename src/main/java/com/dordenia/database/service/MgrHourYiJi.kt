/*
 * Loads hourly Y/J data into hourYiJiDao from a JSON object keyed by four-digit strings, first
 * from a bundled raw file and later from downloaded payloads. The seed path clears the table and
 * then inserts, while the update path calls update. Both store the version under "hour_suit_avoid"
 * only after the write.
 */
package com.dordenia.database.service

import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.JSONUtils
import com.dordenia.database.core.model.HourYiJi
import com.dordenia.database.core.room.CalendarDatabase
import com.dordenia.database.core.room.TableVersion
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

/**
 * Description: 时辰宜忌数据管理
 */
object MgrHourYiJi {

    private fun shouldInitHourYiJi() : Boolean {
        // Same rule as the festival seed: only a stored "1.0" with at least one row skips seeding.
        // A stored "1.0" with an empty table is reset first.
        val version = "1.0"
        var shouldInit = true

        val fixationTableVersion = TableVersion.getTableVersion("hour_suit_avoid")
        if (version == fixationTableVersion) {
            val count = CalendarDatabase.getInstance().hourYiJiDao.count()
            shouldInit = count <= 0
            if (shouldInit) {
                TableVersion.resetTableVersion("hour_suit_avoid")
            }
        }

        return shouldInit
    }

    fun initializeHourYiJI() {
        if (!shouldInitHourYiJi()) {
            return
        }

        val hourDataId = ResourceManager.getIdentifyRawId("database_init_suit_avoid_hour")
        val dataJsonStr = ResourceManager.getStringFromRawFile(CommonManager.getBaseContext(), hourDataId)
        val hourJsonObj = JSONUtils.getJSONObject(dataJsonStr) ?: return
        try {
            val hourDataList = ArrayList<HourYiJi>()
            // Keys are i and then j, each as a two-digit number, so i=3, j=7 reads "0307". This
            // gives up to 12 × 60 = 720 entries, and missing keys are skipped.
            for (i in 0 until 12) {
                for (j in 0 until 60) {
                    val hour = String.format(Locale.getDefault(), "%02d%02d", i, j)
                    val hourJson = JSONUtils.getJSONObject(hourJsonObj, hour) ?: continue
                    // Each row keeps the two indices and the "Y" and "J" strings exactly as read.
                    val hourItem = HourYiJi(i, j,
                        JSONUtils.getString(hourJson, "Y"),
                        JSONUtils.getString(hourJson, "J")
                    )
                    hourDataList.add(hourItem)
                }
            }
            // Clearing first makes the seed replace any existing rows. An error is only logged and
            // leaves the version unwritten.
            CalendarDatabase.getInstance().hourYiJiDao.clear()
            CalendarDatabase.getInstance().hourYiJiDao.insert(hourDataList)
            TableVersion.updateTableVersion("hour_suit_avoid", "1.0")
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }
    fun updateHourYiJi(jsonObj: JSONObject?) : Boolean {
        if (jsonObj == null) {
            return false
        }

        return try {
            val version = JSONUtils.getString(jsonObj, "version")
            if (version.isNullOrEmpty()) {
                return false
            }

            val hourJsonObj = JSONUtils.getJSONObject(jsonObj, "data") ?: return false
            val hourDataList = ArrayList<HourYiJi>()
            for (i in 0 until 12) {
                for (j in 0 until 60) {
                    val hour = String.format(Locale.getDefault(), "%02d%02d", i, j)
                    val hourJson = JSONUtils.getJSONObject(hourJsonObj, hour) ?: continue
                    val hourItem = HourYiJi(i, j,
                        JSONUtils.getString(hourJson, "Y"),
                        JSONUtils.getString(hourJson, "J")
                    )
                    hourDataList.add(hourItem)
                }
            }
            // Rows go through update rather than clear and insert, using the same key scheme as
            // the seed.
            CalendarDatabase.getInstance().hourYiJiDao.update(hourDataList)
            TableVersion.updateTableVersion("hour_suit_avoid", version)
            true
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            false
        }
    }
}
