/*
 * Fills the festival table in the calendar database from JSON: a bundled raw resource seeds the
 * fixed entries, and later payloads either update those fixed rows or replace the extra ones. Each
 * path parses the array elements with parseFestivalFromJson, then stamps type 1 for fixed or 0 for
 * extra. It writes the list through festivalDao and only then stores the payload version in
 * TableVersion. The update methods return false instead of throwing.
 */
package com.dordenia.database.service

import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.JSONUtils
import com.dordenia.database.core.model.Festival
import com.dordenia.database.core.room.CalendarDatabase
import com.dordenia.database.core.room.TableVersion
import java.util.ArrayList
import org.json.JSONObject

/**
 * Description: 节日管理
 */
object MgrFestival {

    private const val FESTIVAL_EXTRA_TABLE_KEY = "festival_extra"
    private const val FESTIVAL_FIXATION_TABLE_KEY = "festival_fixation"

    /**
     * 判断是否需要从项目内raw资源初始化一份基础的节日数据
     *
     * 数据更新策略为"只能更新，不能删除和新增"
     */
    private fun shouldInitFestival() : Boolean {
        // Seeding is skipped only when the stored fixed version equals this value and the table
        // already holds rows. Any other stored version, or none at all, makes the method return
        // true.
        val version = "1.0"
        var shouldInit = true

        val fixationTableVersion = TableVersion.getTableVersion(FESTIVAL_FIXATION_TABLE_KEY)
        if (version == fixationTableVersion) {
            // Example: a stored "1.0" with 5 fixed rows gives false. A stored "1.0" with 0 rows
            // resets the version and gives true.
            val count = CalendarDatabase.getInstance().festivalDao.fixationCount()
            shouldInit = count <= 0
            if (shouldInit) {
                TableVersion.resetTableVersion(FESTIVAL_FIXATION_TABLE_KEY)
            }
        }

        return shouldInit
    }
    fun initializeFestival() {
        if (!shouldInitFestival()) {
            return
        }

        // The seed file is a JSON array of festival objects, in the same shape that
        // parseFestivalFromJson reads.
        val festivalId = ResourceManager.getIdentifyRawId("database_init_festival_fixation")
        val jsonString = ResourceManager.getStringFromRawFile(CommonManager.getBaseContext(), festivalId)
        val jsonArray = JSONUtils.getJSONArray(jsonString) ?: return
        try {
            val festivalList = ArrayList<Festival>()
            for (i in 0 until jsonArray.length()) {
                val festivalJson = JSONUtils.getJSONObject(jsonArray, i)
                // Elements that fail to parse, such as one with an empty id, are dropped, and the
                // rest are still inserted.
                parseFestivalFromJson(festivalJson)?.let { festival ->
                    festival.type = 1
                    festivalList.add(festival)
                }
            }
            // The version is written after the insert, so an insert that throws leaves the version
            // unrecorded, and the error is only logged.
            CalendarDatabase.getInstance().festivalDao.insert(festivalList)
            TableVersion.updateTableVersion(FESTIVAL_FIXATION_TABLE_KEY, "1.0")
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }
    fun updateFestivalFixation(jsonObj: JSONObject?): Boolean {
        if (jsonObj == null) {
            return false
        }

        // The early returns inside the try leave the whole method with false, not just the try
        // expression.
        return try {
            val version = JSONUtils.getString(jsonObj, "version")
            if (version.isNullOrEmpty()) {
                return false
            }

            val festivalArray = JSONUtils.getJSONArray(jsonObj, "data") ?: return false
            val festivalList = ArrayList<Festival>()
            for (i in 0 until festivalArray.length()) {
                val festivalObj = JSONUtils.getJSONObject(festivalArray, i)
                val festival = parseFestivalFromJson(festivalObj)
                if (festival != null) {
                    festival.type = 1
                    festivalList.add(festival)
                }
            }
            // Unlike the seed path, this calls update rather than insert. The version is stored
            // only once the update returns.
            CalendarDatabase.getInstance().festivalDao.update(festivalList)
            TableVersion.updateTableVersion(FESTIVAL_FIXATION_TABLE_KEY, version)
            true
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            false
        }
    }
    fun updateFestivalExtra(jsonObj: JSONObject?): Boolean {
        if (jsonObj == null) {
            return false
        }

        return try {
            val version = JSONUtils.getString(jsonObj, "version")
            if (version.isNullOrEmpty()) {
                return false
            }

            val festivalArray = JSONUtils.getJSONArray(jsonObj, "data") ?: return false
            val festivalList = ArrayList<Festival>()
            for (i in 0 until festivalArray.length()) {
                val festivalObj = JSONUtils.getJSONObject(festivalArray, i)
                val festival = parseFestivalFromJson(festivalObj)
                if (festival != null) {
                    festival.type = 0
                    festivalList.add(festival)
                }
            }
            // Clearing before inserting makes the payload replace the whole extra set. A failure
            // in insert after the clear is caught and returns false, with the version unchanged.
            CalendarDatabase.getInstance().festivalDao.clearExtra()
            CalendarDatabase.getInstance().festivalDao.insert(festivalList)
            TableVersion.updateTableVersion(FESTIVAL_EXTRA_TABLE_KEY, version)
            true
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            false
        }
    }
    /**
     * Returns null for a null object, an empty or absent id, or any thrown error. Other fields
     * fall back to defaults: an object with only id "x" gives month -1, date -1, and lunar, years
     * and priority all 0.
     */
    private fun parseFestivalFromJson(jsonObj: JSONObject?): Festival? {
        if (jsonObj == null) {
            return null
        }

        return try {
            val mFestivalId = JSONUtils.getString(jsonObj, "id")
            if (mFestivalId.isNullOrEmpty()) {
                return null
            }
            val mMonth = JSONUtils.getInt(jsonObj, "month", -1)
            val mDate = JSONUtils.getInt(jsonObj, "date", -1)
            val mLunar = JSONUtils.getInt(jsonObj, "lunar", 0)
            val mName = JSONUtils.getString(jsonObj, "name")
            val mShortName = JSONUtils.getString(jsonObj, "short_name")
            val mStartYear = JSONUtils.getInt(jsonObj, "start_year", 0)
            val mEndYear = JSONUtils.getInt(jsonObj, "end_year", 0)
            val mPriority = JSONUtils.getInt(jsonObj, "priority", 0)
            val mFromWhere = JSONUtils.getString(jsonObj, "from_where")
            val mDesc = JSONUtils.getString(jsonObj, "desc")
            val mUrl = JSONUtils.getString(jsonObj, "url")
            Festival(
                mFestivalId, mMonth, mDate, mLunar, mName, mShortName,
                mStartYear, mEndYear, mPriority, mFromWhere, mDesc, mUrl
            )
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
    }
    fun getFestivalFixationVersion() : String? {
        return TableVersion.getTableVersion(FESTIVAL_FIXATION_TABLE_KEY)
    }
    fun getFestivalExtraVersion() : String? {
        return TableVersion.getTableVersion(FESTIVAL_EXTRA_TABLE_KEY)
    }
}
