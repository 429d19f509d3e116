/*
 * Replaces statutory holiday data year by year from a JSON payload whose data array holds one
 * object per year, each with work and rest lists of MMdd strings. updateHolidayData clears each
 * listed year in holidayDao and inserts the parsed rows. It then stores the version under
 * "holiday" and clears the DBHolidayHelper cache.
 */
package com.dordenia.database.service

import com.dordenia.common.log.Trace
import com.dordenia.common.utils.JSONUtils
import com.dordenia.common.utils.NumberUtils
import com.dordenia.database.core.model.Holiday
import com.dordenia.database.core.room.CalendarDatabase
import com.dordenia.database.core.room.TableVersion
import java.util.ArrayList
import org.json.JSONObject

/**
 * Description: 法定节假日管理
 */
object MgrHoliday {

    fun updateHolidayData(jsonObj: JSONObject?) : Boolean {
        if (jsonObj == null) {
            return false
        }

        return try {
            val version = JSONUtils.getString(jsonObj, "version")
            if (version.isNullOrEmpty()) {
                return false
            }

            val dataArray = JSONUtils.getJSONArray(jsonObj, "data") ?: return false
            for (i in 0 until dataArray.length()) {
                val yearObj = JSONUtils.getJSONObject(dataArray, i)
                val year = JSONUtils.getInt(yearObj, "year")
                // Entries whose year is missing or not positive are skipped. Years absent from the
                // payload keep their existing rows.
                if (year <= 0) {
                    continue
                }
                // The year is cleared before parsing, so if parsing returns null, that year ends
                // up with no rows.
                CalendarDatabase.getInstance().holidayDao.clearDataByYear(year)
                parseYearHolidayFromJson(yearObj)?.let {
                    CalendarDatabase.getInstance().holidayDao.insert(it)
                }
            }

            TableVersion.updateTableVersion("holiday", version)
            // The cache is cleared once, after every year and the version have been written.
            DBHolidayHelper.clearCache()
            true
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            false
        }
    }

    /**
     * Returns null for a null object, a non-positive year or a thrown error. Otherwise it returns
     * a list, which may be empty.
     */
    private fun parseYearHolidayFromJson(yearObj: JSONObject?): List<Holiday>? {
        if (yearObj == null) {
            return null
        }

        return try {
            val year = JSONUtils.getInt(yearObj, "year")
            if (year <= 0) {
                return null
            }

            val holidayList = ArrayList<Holiday>()

            // 日期格式为MMdd
            val workArray = JSONUtils.getJSONArray(yearObj, "work")
            JSONUtils.getStringList(workArray)?.let {
                if (it.isNotEmpty()) {
                    for (item in it) {
                        // Example: "1001" becomes month 10, date 1. Strings that are not exactly
                        // four characters long, and months outside 1..12, are skipped.
                        if (item.length != 4) {
                            continue
                        }

                        val month = NumberUtils.parseInteger(item.substring(0, 2))
                        val date = NumberUtils.parseInteger(item.substring(2))
                        if (month !in 1..12) {
                            continue
                        }

                        // The fifth argument marks the kind of entry: 1 for entries in work, 0 for
                        // entries in rest.
                        holidayList.add(
                            Holiday(
                                0, year, month, date,
                                1, null
                            )
                        )
                    }
                }
            }

            val restArray = JSONUtils.getJSONArray(yearObj, "rest")
            JSONUtils.getStringList(restArray)?.let {
                if (it.isNotEmpty()) {
                    for (item in it) {
                        if (item.length != 4) {
                            continue
                        }

                        val month = NumberUtils.parseInteger(item.substring(0, 2))
                        val date = NumberUtils.parseInteger(item.substring(2))
                        if (month !in 1..12) {
                            continue
                        }

                        holidayList.add(Holiday(
                            0, year, month, date,
                            0, null)
                        )
                    }
                }
            }

            holidayList
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
    }
}
