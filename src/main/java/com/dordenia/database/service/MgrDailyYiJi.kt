/*
 * Keeps the daily YiJi table in step with a version string stored in TableVersion.
 * initializeDailyYiJI checks that version and the row count. When needed, it parses a bundled raw
 * JSON file into DailyYiJi rows, replaces the table and records version "1.0". updateDailyYiJi
 * takes a parsed JSON payload, writes its rows through the DAO's update and records the payload's
 * version. Both walk the same grid of month and day keys.
 */
package com.dordenia.database.service

import com.dordenia.common.CommonManager
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.JSONUtils
import com.dordenia.common.utils.runSafety
import com.dordenia.database.core.model.DailyYiJi
import com.dordenia.database.core.room.CalendarDatabase
import com.dordenia.database.core.room.TableVersion
import org.json.JSONObject
import java.util.Locale

/**
 *  每日宜忌信息管理器
 */
object MgrDailyYiJi {

    /** 是否需要初始化宜忌信息 */
    private fun shouldInitDailyYiJi(): Boolean {
        val result: Boolean
        val version = TableVersion
        // Only version 1.0 with a non-empty table skips loading; any other version reloads from
        // the raw file. The version is reset only when the table is empty, and a successful load
        // sets it back to 1.0.
        if ("1.0" == version.getTableVersion("daily_suit_avoid")) {
            // 初始版本，表中无数据时需要初始化
            result = CalendarDatabase.getInstance().dailyYiJiDao.count() <= 0
            if (result) {
                version.resetTableVersion("daily_suit_avoid")
            }
        } else {
            // 其他版本都需要初始化
            result = true
        }
        return result
    }

    /** 初始化每日宜忌 */
    fun initializeDailyYiJI() {
        if (!shouldInitDailyYiJi()) {
            return
        }

        // The raw resource is looked up by name at run time; a payload that does not parse to a
        // JSONObject ends initialization with nothing changed.
        val rawId = ResourceManager.getIdentifyRawId("database_init_suit_avoid_day")
        val rawString = ResourceManager.getStringFromRawFile(
            CommonManager.getBaseContext(), rawId
        )
        val root = JSONUtils.getJSONObject(rawString) ?: return

        runSafety {
            val dailyYiJiList = mutableListOf<DailyYiJi>()
            // Keys are a two-digit month and then a two-digit day, both counted from zero, so
            // month 3, day 12 gives "0312"; keys absent from the JSON are skipped, so only entries
            // that are present become rows.
            for (month in 0 until 12) {
                for (day in 0 until 60) {
                    val yjKey = String.format(Locale.getDefault(), "%02d%02d", month, day)
                    val yebJson = JSONUtils.getJSONObject(root, yjKey) ?: continue
                    val dailyYiJI = DailyYiJi(
                        month, day,
                        JSONUtils.getString(yebJson, "Y"),
                        JSONUtils.getString(yebJson, "J")
                    )
                    dailyYiJiList.add(dailyYiJI)
                }
            }
            // Clearing first means the inserted rows replace the whole table; the version is
            // recorded only after the insert call returns.
            CalendarDatabase.getInstance().dailyYiJiDao.clear()
            CalendarDatabase.getInstance().dailyYiJiDao.insert(dailyYiJiList)
            TableVersion.updateTableVersion("daily_suit_avoid", "1.0")
        }
    }

    /** 更新每日宜忌 */
    fun updateDailyYiJi(root: JSONObject?): Boolean {
        if (root != null) {
            val result = runSafety {
                val versionId = JSONUtils.getString(root, "version")
                // A missing or empty version makes the whole update return false without touching
                // the table.
                if (versionId.isNullOrEmpty()) {
                    return@runSafety false
                }
                val childData = JSONUtils.getJSONObject(root, "data")
                if (childData != null) {
                    val dailyYiJiList = mutableListOf<DailyYiJi>()
                    for (month in 0 until 12) {
                        for (day in 0 until 60) {
                            val yjKey = String.format(Locale.getDefault(), "%02d%02d", month, day)
                            val yebJson = JSONUtils.getJSONObject(childData, yjKey) ?: continue
                            val dailyYiJI = DailyYiJi(
                                month, day,
                                JSONUtils.getString(yebJson, "Y"),
                                JSONUtils.getString(yebJson, "J")
                            )
                            dailyYiJiList.add(dailyYiJI)
                        }
                    }
                    // Unlike initialization, the table is not cleared first, and the rows go to
                    // the DAO's update.
                    CalendarDatabase.getInstance().dailyYiJiDao.update(dailyYiJiList)
                    // A stored version other than "1.0" makes shouldInitDailyYiJi return true on
                    // the next initializeDailyYiJI, which reloads the raw file over these rows and
                    // sets the version back to "1.0".
                    TableVersion.updateTableVersion("daily_suit_avoid", versionId)
                    return@runSafety true
                }
                return@runSafety false
            }
            // A null result from runSafety is reported as false, the same as a null root.
            return result ?: false
        }
        return false
    }
}
