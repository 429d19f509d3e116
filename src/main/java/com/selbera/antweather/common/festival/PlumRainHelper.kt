/*
 * Serves per-day text from a raw JSON resource keyed by year*10000+month*100+day. On first use
 * getPlumRainString fills sPlumRainTable from the resource, and each call then turns a Calendar
 * into that key and reads the table. Every table access takes sPlumRainLock, but the emptiness
 * check and the file read happen outside it, so simultaneous first calls may both parse the file;
 * repeated put calls replace equal keys, leaving the same content.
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
 * @className PlumRainHelper
 * @classDescription 梅雨帮助类
 */
object PlumRainHelper {
    private const val PLUM_RAIN_RAW_RESOURCE_NAME = "calendar_plumrain_data"

    // 日期键(年*10000+月*100+日) -> 梅雨文本
    private val sPlumRainTable: SparseArray<String> = SparseArray()
    /**
     * Guards every access to sPlumRainTable, since SparseArray is not synchronized.
     */
    private val sPlumRainLock = Any()

    /**
     * Returns null for a date with no entry, and also when the lookup throws, after logging the
     * error.
     */
    private fun getPlumRainInTable(dateKey: Int): String? {
        synchronized(sPlumRainLock) {
            return try {
                sPlumRainTable[dateKey]
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
                null
            }
        }
    }

    /**
     * Skips loading once the table has data; if the resource is empty or not valid JSON, the table
     * stays empty and loading is retried on the next lookup.
     */
    private fun preparePlumRainData() {
        if (isPlumRainDataPrepared()) {
            return
        }

        // 1、读取梅雨数据
        val resourceId: Int = ResourceManager.getIdentifyRawId(PLUM_RAIN_RAW_RESOURCE_NAME)
        val plumRainText = ResourceManager.getStringFromRawFile(
            CommonManager.getBaseContext(), resourceId
        )

        // 2、解析梅雨数据
        val jsonObject: JSONObject? = JSONUtils.getJSONObject(plumRainText)

        // 3、缓存梅雨数据
        synchronized(sPlumRainLock) {
            if (jsonObject != null) {
                try {
                    val keyIterator: Iterator<String> = jsonObject.keys()
                    while (keyIterator.hasNext()) {
                        val dateKeyText = keyIterator.next()
                        // Non-numeric or non-positive keys parse to -1 or less and are skipped.
                        val dateKey = NumberUtils.parseInteger(dateKeyText, -1)
                        if (dateKey <= 0) {
                            continue
                        }

                        // A non-string value throws here; the catch logs it, and the remaining
                        // keys are not loaded.
                        val plumRainText = jsonObject.get(dateKeyText) as String?
                        if (!plumRainText.isNullOrEmpty()) {
                            sPlumRainTable.put(dateKey, plumRainText)
                        }
                    }
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        }

    }

    fun getPlumRainString(calendar: Calendar): String? {
        if (!isPlumRainDataPrepared()) {
            preparePlumRainData()
        }

        val year: Int = calendar.get(Calendar.YEAR)
        // Converts the zero-based Calendar.MONTH into the one-based month used in the keys.
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // For example, 5 June 2024 gives 2024*10000 + 6*100 + 5 = 20240605.
        val dateKey = year * 10000 + month * 100 + day

        return getPlumRainInTable(dateKey)
    }

    fun getPlumRainString(timeInMillis: Long): String? {
        return getPlumRainString(DateManager.getClearCalendar(timeInMillis))
    }

    private fun isPlumRainDataPrepared(): Boolean {
        return sPlumRainTable.size() > 0
    }

}
