/*
 * Serves per-day text from a raw JSON resource whose keys are dates written as
 * year*10000+month*100+day. The first getCaniculeString call loads the resource into
 * sCaniculeTable, and every call then builds the same key from a Calendar and reads it back. Table
 * access goes through sCaniculeLock, but the readiness check and the resource read run outside it,
 * so concurrent first calls may each parse the file; put replaces equal keys, so the table ends up
 * the same.
 */
package com.selbera.antweather.common.festival

import android.util.SparseArray
import com.selbera.antweather.common.date.DateManager
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.JSONUtils
import com.dordenia.common.utils.NumberUtils
import java.util.Calendar
import org.json.JSONObject

/**
 * @className CaniculeHelper
 * @classDescription 三伏帮助类
 */
object CaniculeHelper {
    private const val PLUM_CANICULE_RESOURCE_NAME = "calendar_canicule_data"

    // 日期键(年*10000+月*100+日) -> 三伏文本
    private val sCaniculeTable: SparseArray<String> = SparseArray()
    /**
     * SparseArray is not synchronized, so every read and write of sCaniculeTable holds this lock.
     */
    private val sCaniculeLock = Any()

    /**
     * Yields null both for a date with no entry and when the lookup throws, after logging.
     */
    private fun getCaniculeInTable(dateKey: Int): String? {
        synchronized(sCaniculeLock) {
            return try {
                sCaniculeTable[dateKey]
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
                null
            }
        }
    }

    /**
     * Returns at once when the table already holds data; an empty or unparseable resource leaves
     * it empty, so the next lookup tries again.
     */
    private fun prepareCaniculeData() {
        if (isCaniculeDataPrepared()) {
            return
        }

        // 1、读取三伏数据
        val resourceId: Int = ResourceManager.getIdentifyRawId(PLUM_CANICULE_RESOURCE_NAME)
        val plumRainText = ResourceManager.getStringFromRawFile(
            CommonManager.getBaseContext(), resourceId
        )

        // 2、解析三伏数据
        val jsonObject: JSONObject? = JSONUtils.getJSONObject(plumRainText)

        // 3、缓存三伏数据
        synchronized(sCaniculeLock) {
            if (jsonObject != null) {
                try {
                    val keyIterator: Iterator<String> = jsonObject.keys()
                    while (keyIterator.hasNext()) {
                        val dateKeyText = keyIterator.next()
                        // Keys that are not positive integers fall back to -1 and are skipped.
                        val dateKey = NumberUtils.parseInteger(dateKeyText, -1)
                        if (dateKey <= 0) {
                            continue
                        }

                        // A value that is not a string throws; the catch below logs it, and the
                        // keys not yet visited stay out of the table.
                        val caniculeText = jsonObject.get(dateKeyText) as String?
                        if (!caniculeText.isNullOrEmpty()) {
                            sCaniculeTable.put(dateKey, caniculeText)
                        }
                    }
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        }

    }

    fun getCaniculeString(calendar: Calendar): String? {
        if (!isCaniculeDataPrepared()) {
            prepareCaniculeData()
        }

        val year: Int = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so July (6) becomes 7 to match the resource keys.
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // For example, 11 July 2023 gives 2023*10000 + 7*100 + 11 = 20230711.
        val dateKey = year * 10000 + month * 100 + day

        return getCaniculeInTable(dateKey)
    }

    fun getCaniculeString(timeInMillis: Long): String? {
        return getCaniculeString(calendar = DateManager.getClearCalendar(timeInMillis))
    }

    private fun isCaniculeDataPrepared(): Boolean {
        return sCaniculeTable.size() > 0
    }

}
